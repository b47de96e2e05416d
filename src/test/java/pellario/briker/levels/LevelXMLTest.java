/*
 * Checks that LevelXML.loadXml turns one in-memory level document into a Level, covering the start
 * cell, the tutorial number, the plate grid built from the data text, link elements and window
 * elements. The single test loads the constant once and asserts each parsed property against it.
 */
package pellario.briker.levels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.io.ByteArrayInputStream;

import pellario.briker.engine.ActivePlate;
import pellario.briker.engine.BridgePlate;
import pellario.briker.engine.BridgeSwitchPlate;
import pellario.briker.engine.EmptyPlate;
import pellario.briker.engine.FragilePlate;
import pellario.briker.engine.GoalPlate;
import pellario.briker.engine.NormalPlate;
import pellario.briker.engine.Plate;
import pellario.briker.engine.SpringPlate;
import pellario.briker.engine.TeleportPlate;
import pellario.briker.engine.WoodPlate;

public class LevelXMLTest {

	/**
	 * The data text starts with a newline right after the opening tag, so the parsed grid gets an
	 * empty first row; each later line is one row with one character per plate.
	 */
	private static final String XML = "<level si=\"1\" sj=\"2\">\n<tutorial>6</tutorial>\n<data>\n"
			+ "nGw\nftsb\n B\nnn\n</data>\n"
			+ "<t si=\"2\" sj=\"1\" di=\"1\" dj=\"0\"/>\n<t si=\"2\" sj=\"3\" di=\"3\" dj=\"1\"/>\n"
			+ "<w si=\"1\" sj=\"0\" ei=\"1\" ej=\"1\"/>\n<w si=\"2\" sj=\"0\" ei=\"4\" ej=\"0\"/>\n"
			+ "<w si=\"4\" sj=\"1\" ei=\"4\" ej=\"-1\"/>\n</level>\n";

	@Test
	public void readsStartTutorialRowsLinksAndWindows() throws Exception {
		Level level = LevelXML.loadXml(new ByteArrayInputStream(XML.getBytes("UTF-8")));
		assertEquals(1, level.getSI());
		assertEquals(2, level.getSJ());
		assertEquals(6, level.getTutorial());

		// Five rows: the empty row 0 plus the four text lines.
		assertEquals(5, level.getHeight());
		assertEquals(0, level.getWidth(0));
		// Expected plate class per cell, e.g. row 2 "ftsb" gives fragile, teleport, spring and
		// bridge switch.
		Class<?>[][] kinds = { {}, { NormalPlate.class, GoalPlate.class, WoodPlate.class },
				{ FragilePlate.class, TeleportPlate.class, SpringPlate.class, BridgeSwitchPlate.class },
				{ EmptyPlate.class, BridgePlate.class }, { NormalPlate.class, NormalPlate.class } };
		for (int i = 0; i < kinds.length; i++) {
			assertEquals(kinds[i].length, level.getWidth(i));
			for (int j = 0; j < kinds[i].length; j++) {
				Plate plate = level.getPlate(i, j);
				assertEquals(kinds[i][j], plate.getClass());
				// Each plate must also carry its own row and column.
				assertEquals(i, plate.getI());
				assertEquals(j, plate.getJ());
			}
		}

		// A t element makes the plate at si,sj point to the plate at di,dj, here the teleport at
		// (2,1) to the plate at (1,0).
		assertEquals(level.getPlate(1, 0), ((ActivePlate) level.getPlate(2, 1)).getDest().get(0));
		assertEquals(level.getPlate(3, 1), ((ActivePlate) level.getPlate(2, 3)).getDest().get(0));

		// A w element along row 1 flags both end plates with horizontal windows, and (1,2) stays
		// unflagged.
		assertTrue(level.getPlate(1, 0).hasWindowH() && level.getPlate(1, 1).hasWindowH());
		assertFalse(level.getPlate(1, 2).hasWindowH());
		// Along column 0 only the ends (2,0) and (4,0) get vertical windows; (3,0) between them
		// does not.
		assertTrue(level.getPlate(2, 0).hasWindowV() && level.getPlate(4, 0).hasWindowV());
		assertFalse(level.getPlate(3, 0).hasWindowV());
		// A window whose end column is -1 still flags its start plate (4,1) as vertical.
		assertTrue(level.getPlate(4, 1).hasWindowV());
		assertFalse(level.getPlate(2, 0).hasWindowH());
	}

}
