/*
 * Receives PlateEvent notices from plates that report actions.
 */
package pellario.briker.engine;

public interface PlateListener {
	
	public void plateAction(PlateEvent event);
}
