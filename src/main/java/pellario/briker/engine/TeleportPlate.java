/*
 * Teleporter tile: the full-support check sends the block to the first destination plate through
 * Block.teleport, reports Teleport and returns the default result.
 */
package pellario.briker.engine;

import java.util.ArrayList;
import java.util.List;

public class TeleportPlate extends DefaultPlate implements ActivePlate{
	List<Plate> dest = new ArrayList<Plate>();
	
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
	public boolean beginSupportFull(Block block) {
		// Only index 0 is used; an empty destination list throws IndexOutOfBoundsException here.
		block.teleport(getDest().get(0));
		if(listener!=null) listener.plateAction(PlateEvent.Teleport);
		return super.beginSupportFull(block);
	}
	
	@Override
	public List<Plate> getDest(){
		return dest;
	}
	
	@Override
	public void addDest(Plate plate){
		dest.add(plate);
	}
}
