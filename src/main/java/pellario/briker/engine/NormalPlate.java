/*
 * Plain tile with the default support checks; it ignores listeners.
 */
package pellario.briker.engine;

public class NormalPlate extends DefaultPlate{
	
	public NormalPlate() {
		super();
	}
}
