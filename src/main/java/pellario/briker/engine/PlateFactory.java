/*
 * Builds a plate from a level-map character and places it at (i, j). An unknown character gives
 * null, which newPlate returns without placing, so callers must check for it. A space gives an
 * EmptyPlate hole.
 */
package pellario.briker.engine;

public class PlateFactory {
	public static DefaultPlate newPlate(char ch, int i, int j){
		DefaultPlate plate = createPlate(ch);
		if(plate!=null){
			plate.setI(i);
			plate.setJ(j);
		}
		return plate;
	}
	
	private static DefaultPlate createPlate(char ch){
		DefaultPlate plate;
		switch (ch) {
		// Case matters: 'b' gives the bridge switch and 'B' the bridge it toggles.
		case 'n':
			plate = new NormalPlate();
			break;
		case 'G':
			plate = new GoalPlate();
			break;
		case 's':
			plate = new SpringPlate();
			break;
		case 'w':
			plate = new WoodPlate();
			break;
		case 't':
			plate = new TeleportPlate();
			break;
		case 'f':
			plate = new FragilePlate();
			break;
		case 'B':
			plate = new BridgePlate();
			break;
		case 'b':
			plate = new BridgeSwitchPlate();
			break;
		case ' ':
			plate = new EmptyPlate();
			break;		
		default:
			plate = null;
			break;
		}
		return plate;
	}
}
