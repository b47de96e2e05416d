/*
 * A bridge tile that supports the block only while active. reset leaves it inactive. Each
 * switchBridge call toggles it and reports BridgeActivate or BridgeDeactivate, and while inactive
 * every support check returns false.
 */
package pellario.briker.engine;

public class BridgePlate extends DefaultPlate{
	private boolean active;
	
	private PlateListener listener = null;
	
	@Override
	public void reset(){
		super.reset();
		active = false;
		// reset clears the listener, so setListener must be called again after every reset.
		listener = null;
	}
	
	@Override
	public void setListener(PlateListener l) {
		listener = l;
	}

	public void switchBridge(){
		active = !active;
		if(listener!=null) listener.plateAction(active?PlateEvent.BridgeActivate:PlateEvent.BridgeDeactivate);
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
		return !active?false:super.endSupportFull(block);
	}

	@Override
	public boolean endSupportHalf(Block block, Plate plate) {
		return !active?false:super.endSupportHalf(block, plate);
	}
}
