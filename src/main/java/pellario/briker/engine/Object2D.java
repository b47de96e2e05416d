/*
 * Grid position as row i and column j, shared by blocks and plates.
 */
package pellario.briker.engine;

public interface Object2D {
	public int getI();
	
	public int getJ();
	
	public void setI(int i);
	
	public void setJ(int j);
}
