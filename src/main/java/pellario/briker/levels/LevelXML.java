/*
 * Parses a level XML stream with SAX into a Level. loadXml makes a fresh handler for each call,
 * and startDocument creates the Level. The text of the data element becomes the plate grid when
 * that element closes; the t and w elements then link plates or mark windows on that grid. Those
 * lookups go through Level.getPlate, so t and w reach real plates only when they come after the
 * closing data tag; before it, every cell lies outside the grid and yields the empty plate.
 */
package pellario.briker.levels;

import pellario.briker.engine.ActivePlate;
import pellario.briker.engine.EmptyPlate;
import pellario.briker.engine.Plate;
import pellario.briker.engine.PlateFactory;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

/**
* Load the XML level file and returns a level object
*/
public class LevelXML extends DefaultHandler{
	private Level level = null;
	private boolean inData;
	private boolean inTutorial;
	private List<List<Plate>> mat;
	private StringBuilder text;

	private LevelXML() {
	}

	/**
	 * Parse errors, I/O errors and malformed numbers reach the caller as exceptions.
	 */
	public static Level loadXml(InputStream stream) throws Exception{
 		SAXParserFactory spf = SAXParserFactory.newInstance();
 		SAXParser sp = spf.newSAXParser();
 		XMLReader xr = sp.getXMLReader();

 		LevelXML dataHandler = new LevelXML();
 		xr.setContentHandler(dataHandler);
 		xr.parse(new InputSource(stream));
 		return dataHandler.getLevel();
	}
	
	public Level getLevel() {
		return level;
	}

	@Override
	public void startDocument() throws SAXException {
		level = new Level();
		mat = null;
		inData = false;
		inTutorial = false;
	}

	@Override
	public void endDocument() throws SAXException {
	}

	@Override
	public void startElement(String uri, String localName,
		       String qName, Attributes attributes) throws SAXException {
		// The attributes of level, t and w are all required integers: for a missing one getValue
		// returns null, and Integer.parseInt throws.
		if(qName.equals("level")){
			int si = Integer.parseInt(attributes.getValue("si"));
			int sj = Integer.parseInt(attributes.getValue("sj"));
			level.setSI(si);
			level.setSJ(sj);			
		}
		else if(qName.equals("tutorial")){
			inTutorial = true;
		}
		else if(qName.equals("data")){
			inData = true;
			mat = new ArrayList<List<Plate>>();
			text = new StringBuilder();
		}
		else if(qName.equals("t")){
			int si = Integer.parseInt(attributes.getValue("si"));
			int sj = Integer.parseInt(attributes.getValue("sj"));
			int di = Integer.parseInt(attributes.getValue("di"));
			int dj = Integer.parseInt(attributes.getValue("dj"));
			Plate plate = level.getPlate(si, sj);
			// Only active plates get a destination. The destination may itself be the empty plate
			// when di, dj lie outside the grid.
			if (plate instanceof ActivePlate) {
				ActivePlate aPlate = (ActivePlate)plate;
				aPlate.addDest(level.getPlate(di, dj));
			}
		}
		else if(qName.equals("w")){
			int si = Integer.parseInt(attributes.getValue("si"));
			int sj = Integer.parseInt(attributes.getValue("sj"));
			int ei = Integer.parseInt(attributes.getValue("ei"));
			int ej = Integer.parseInt(attributes.getValue("ej"));
			addWindows(si, sj, ei, ej);
		}
	}
	
	/**
	 * ei == -1 or a shared row gives a horizontal run along row si from sj to ej; ej == -1 or a
	 * shared column gives a vertical run down column sj from si to ei. For example, si=2, sj=1,
	 * ei=2, ej=3 marks row 2, cells 1 to 3. Coordinates that share neither row nor column mark
	 * nothing, and empty plates are skipped.
	 */
	private void addWindows(int si, int sj, int ei, int ej) {
		boolean hor = false, ver = false;
		if (ei == -1) {
			hor = true;
		} else if (ej == -1){
			ver = true;
		} else if (si == ei) {
			hor = true;
		} else if (sj == ej) {
			ver = true;
		}

		if (hor) {
			for(int i=sj; i<=ej; i++) {
				Plate plate = level.getPlate(si, i);
				if (!(plate instanceof EmptyPlate))
					plate.setWindowH(true);
			}
		} else if (ver) {
			for(int i=si; i<=ei; i++) {
				Plate plate = level.getPlate(i, sj);
				if (!(plate instanceof EmptyPlate))
					plate.setWindowV(true);
			}			
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName)
				throws SAXException {
		// Any earlier grid is replaced, since startElement made a new matrix for this element.
		if (qName.equals("data")) {	
			inData = false;
			addRows(text.toString());
			level.setMat(mat);
		}
		else if (qName.equals("tutorial")) {
			inTutorial = false;
		}
	}

	@Override
	public void characters(char[] ch, int start, int length)   
	                throws SAXException {
		String data = new String(ch, start, length);
		// A parser may hand the text over in several pieces, so the rows are made only from the
		// whole text of data.
		if (inData) {
			text.append(data);
		} else if (inTutorial) {
			// The tutorial text must be a bare integer delivered in one piece; surrounding
			// whitespace makes parseInt throw.
			int t = Integer.parseInt(data);
			level.setTutorial(t);
		}
	}

	/**
	 * One row per newline-separated piece. Leading empty pieces count: "\nab\ncd\n" gives an
	 * empty row, then "ab" and "cd".
	 */
	private void addRows(String data) {
		String[] s = data.split("\n");
		
		for (int i=0; i<s.length; i++) {
			List<Plate> row = new ArrayList<Plate>();
			mat.add(row);
			for(int j=0; j < s[i].length(); j++) {
				char c = s[i].charAt(j);
				// Carriage returns and NUL characters are dropped, so files with CRLF line ends
				// give the same rows.
				if (c=='\n' || c=='\r' || c == 0)
					continue;
				Plate plate = PlateFactory.newPlate(c, i, j);
				row.add(plate);
			}
		}
	}
}
