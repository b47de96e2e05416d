/*
 * A spring tile that pushes a lying block on when the block half-covers it, reporting SpringReact
 * first. The block's state and anchor pick the direction: for WE, a spring under the anchor pushes
 * right and otherwise left; for NS, it pushes down and otherwise up. When the given plate is also
 * a spring, no push happens.
 */
package pellario.briker.engine;

public class SpringPlate extends DefaultPlate{
	private PlateListener listener = null;
	
	@Override
	public void reset(){
		super.reset();
		listener = null;
	}
	
	@Override
	public void setListener(PlateListener l) {
		listener = l;
	}

	@Override
	public boolean beginSupportHalf(Block block, Plate plate) {
		if(plate instanceof SpringPlate){
			return super.beginSupportHalf(block, plate);
		}
		if(block.getState() == Block.State.WE){
			if(block.getJ() == getJ()){
				listener.plateAction(PlateEvent.SpringReact);
				// Only records the direction, which is refused while the block is moving or a
				// window blocks it; the usual half-support result is still returned.
				block.moveRight();
			}else{
				listener.plateAction(PlateEvent.SpringReact);
				block.moveLeft();
			}
		}else if(block.getState() == Block.State.NS){
			if(block.getI() == getI()){
				listener.plateAction(PlateEvent.SpringReact);
				block.moveDown();
			}else {
				listener.plateAction(PlateEvent.SpringReact);
				block.moveUp();
			}
		}
		return super.beginSupportHalf(block, plate);
	}
}
