/*
 * A tile that gives way after one use. reset makes it active again. The first end check while
 * active deactivates it, reports FragileBreak and returns the default result, and after that every
 * check returns false.
 */
package pellario.briker.engine;

public class FragilePlate extends DefaultPlate{
	private boolean active;
	
	private PlateListener listener = null;
	
	@Override
	public void reset(){
		super.reset();
		active = true;
		listener = null;
	}
	
	@Override
	public void setListener(PlateListener l) {
		listener = l;
	}

	@Override
	public boolean beginSupportFull(Block block) {
		return active?super.beginSupportFull(block):false;
	}

	@Override
	public boolean beginSupportHalf(Block block, Plate plate) {
		return active?super.beginSupportHalf(block, plate):false;
	}

	@Override
	public boolean endSupportFull(Block block) {
		boolean result = false;
		// The flag is cleared before the listener runs, so a second end check made during the
		// callback returns false.
		if(active){
			active = false;
			if(listener!=null) listener.plateAction(PlateEvent.FragileBreak);
			result = super.endSupportFull(block);
		}
		return result;
	}

	@Override
	public boolean endSupportHalf(Block block, Plate plate) {
		boolean result = false;
		if(active){
			active = false;
			if(listener!=null) listener.plateAction(PlateEvent.FragileBreak);
			result = super.endSupportHalf(block, plate);
		}
		return result;
	}
}
