/*
 * Sprite bound to a plate, which it places at that plate's grid cell through World. The cell is
 * read from the plate, so setI and setJ do nothing.
 */
package pellario.briker.graphics;

import pellario.briker.engine.Plate;
import pellario.graphics.Sprite;

public class Window extends Sprite implements IObject2DMC {
	private Plate plate;
	public Window(Plate plate) {
		super();
		this.plate = plate;
	}
	public int getI() {
		return plate.getI();
	}
	public int getJ() {
		return plate.getJ();
	}
	public void setI( int i ) {}
	public void setJ( int j ) {}
	public void updatePos() {
		setX( World.ij2x( getI(), getJ() ) );
		setY( World.ij2y( getI(), getJ() ) );
	}
}
