/*
 * A switch tile that toggles each bridge in its destination list when the full-support check runs,
 * then gives the default result.
 */
package pellario.briker.engine;

import java.util.ArrayList;
import java.util.List;

public class BridgeSwitchPlate extends DefaultPlate implements ActivePlate{
	List<Plate> dest = new ArrayList<Plate>();
	
	@Override
	public boolean beginSupportFull(Block block) {
		for(int i=0;i<getDest().size();i++){
			// Every destination must be a BridgePlate, or this cast throws ClassCastException.
			BridgePlate p = (BridgePlate) getDest().get(i);
			p.switchBridge();
		}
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
