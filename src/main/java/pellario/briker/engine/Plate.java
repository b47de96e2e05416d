/*
 * Contract for a grid tile: begin and end support checks in a full and a half form, two window
 * flags, reset, and a listener for plate events.
 */
package pellario.briker.engine;

public interface Plate extends Object2D{

	boolean beginSupportFull(Block block);

	boolean beginSupportHalf(Block block, Plate plate);

	boolean endSupportFull(Block block);

	boolean endSupportHalf(Block block, Plate plate);
	
	public boolean hasWindowH();
	
	public boolean hasWindowV();
	
	public void setWindowH(boolean value);
	
	public void setWindowV(boolean value);
	
	public void reset();
	
	public void setListener(PlateListener l);
}
