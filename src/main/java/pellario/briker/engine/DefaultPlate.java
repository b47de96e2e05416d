/*
 * Base tile: a grid position, two window flags and support checks that accept the block by
 * default. Subclasses override the checks to refuse the block, react to it or change their own
 * state. The Full checks take only the block, and the Half checks also take a second plate.
 */
package pellario.briker.engine;

public class DefaultPlate implements Plate, Object2D{
	private int i, j;
	
	private boolean hwin, vwin;
	
	public DefaultPlate(){
		reset();
	}
	
	@Override
	public int getI() {
		return i;
	}

	@Override
	public int getJ() {
		return j;
	}

	@Override
	public void setI(int i) {
		this.i = i;
	}

	@Override
	public void setJ(int j) {
		this.j = j;
	}

	@Override
	public void reset() {}
	
	@Override
	public boolean beginSupportFull(Block block){
		return true;
	}
	
	/**
	 * Refuses only when the block's anchor is on this plate and the given plate has a window on
	 * the shared edge: its H window for NS, its V window for WE. For example, WE at (1, 4) on this
	 * plate with plate (1, 5) walled on V gives false.
	 */
	@Override
	public boolean beginSupportHalf(Block block, Plate plate){
		boolean result = false;
		if(block.getI() == getI() && block.getJ() == getJ()){
			if(block.getState() == Block.State.NS){
				if(!plate.hasWindowH()){
					result = true;
				}
			} else if(block.getState() == Block.State.WE){
				if(!plate.hasWindowV()){
					result = true;
				}
			} else {
				result = true;
			}
		} else {
			result = true;
		}
		return result;
	}
	@Override
	public boolean endSupportFull(Block block){
		return true;
	}
	@Override
	public boolean endSupportHalf(Block block, Plate plate){
		return true;
	}
	
	@Override
	public boolean hasWindowH() {
		return hwin;
	}

	@Override
	public boolean hasWindowV() {
		return vwin;
	}

	@Override
	public void setWindowH(boolean value) {
		hwin = value;
	}

	@Override
	public void setWindowV(boolean value) {
		vwin = value;
	}

	@Override
	public void setListener(PlateListener l) {
		
	}

}
