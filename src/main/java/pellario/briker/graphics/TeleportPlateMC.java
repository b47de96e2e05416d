/*
 * Shows a teleport plate's animation at its plate's grid cell. It registers as the plate's
 * listener and restarts the one-shot clip from frame 1 on each Teleport event, ignoring other
 * events. It stops the clip whenever the current frame returns to 0. Position always comes from
 * the plate, so setI and setJ are no-ops.
 */
package pellario.briker.graphics;

import pellario.briker.engine.Plate;
import pellario.briker.engine.PlateEvent;
import pellario.briker.engine.PlateListener;
import pellario.graphics.MovieClip;

public class TeleportPlateMC extends MovieClip implements IObject2DMC, PlateListener {
	private Plate plate = null;
	public TeleportPlateMC( BitmapHolder bitmapHolder, Plate plate ) {
		this.plate = plate;
		plate.setListener(this);
		init(bitmapHolder.teleport, 16, 1, 16);
		float x0 = World.convertToPixels( bitmapHolder.displayMetrics, 14.0f );
		float y0 = World.convertToPixels( bitmapHolder.displayMetrics, 24.0f );
		setPivot( x0, y0 );
		setOneShot(true);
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
		setX( World.ij2x( plate.getI(), plate.getJ() ) );
		setY( World.ij2y( plate.getI(), plate.getJ() ) );
	}
	public void plateAction(PlateEvent ev) {
		if ( ev == PlateEvent.Teleport ) {
			gotoAndPlay(1);
		}
	}
	protected void onEnterFrame() {
		if ( getCurrentFrame() == 0 ) {
			stop();
		}
	}
}
