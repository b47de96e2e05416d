/*
 * Marks plates that act on a list of other plates, filled through addDest.
 */
package pellario.briker.engine;

import java.util.List;

public interface ActivePlate extends Plate{
	public List<Plate> getDest();

	public void addDest(Plate plate);
}
