/*
 * Holds one level's grid of plates as rows that may differ in length, together with the block's
 * start cell, a tutorial number and a display label. A lookup outside the grid returns a shared
 * empty plate instead of failing.
 */
package pellario.briker.levels;

import pellario.briker.engine.EmptyPlate;
import pellario.briker.engine.Plate;

import java.util.ArrayList;
import java.util.List;

public class Level {
	private int level;
	private String string = "";
	private int si, sj, width;
	private Plate emptyPlate = new EmptyPlate();
	private List<List<Plate>> mat = new ArrayList<List<Plate>>();
	private int tutorial = 0;
	
	public int getLevel() {
		return level;
	}

	public void setLevel(int level, int maxLevel) {
		this.level = level;
		// Level 0 of 10 is labelled "1/10". Until this is called, toString returns an empty
		// string.
		this.string = "" + (level+1) + "/" + maxLevel; 
	}

	public int getSI() {
		return si;
	}
	
	public int getSJ() {
		return sj;
	}
	
	public void setSI(int i) {
		si = i;
	}
	
	public void setSJ(int j) {
		sj = j;
	}
	
	public int getMaxWidth() {
		return width;
	}

	public int getWidth(int i) {
		if (i<0 || i >= mat.size())
			return 0;
		return mat.get(i).size();
	}

	public int getHeight() {
		return mat.size();
	}
	
	public Plate getPlate(int i, int j) {
		if (i<0 || j<0 || i>=mat.size() || j>=mat.get(i).size())
			return emptyPlate;
		return mat.get(i).get(j);
	}
	
	/**
	 * The longest row sets getMaxWidth, which is recomputed for each new grid.
	 */
	public void setMat(List<List<Plate>> mat) {
		this.mat = mat;
		width = 0;
		for(List<Plate> l : mat) {
			width = Math.max(width, l.size());
		}
	}

	public int getTutorial() {
		return tutorial;
	}

	public void setTutorial(int tutorial) {
		this.tutorial = tutorial;
	}
	
	@Override
	public String toString() {
		return string;	
	}

	public void cleanUp() {
		mat.clear();
		mat = null;
		emptyPlate = null;
		string = null;
	}	
}
