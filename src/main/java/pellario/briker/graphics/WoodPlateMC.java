/*
 * Animates a wood plate at its plate's grid cell and listens to that plate's events. On WoodBreak
 * it plays the wood sound when a SoundManager instance exists, then calls play(). play() continues
 * the one-shot clip from its current frame instead of jumping to frame 1, and no frame-0 stop is
 * applied. Other events are ignored.
 */
package pellario.briker.graphics;

import pellario.app.SoundManager;
import pellario.briker.engine.Plate;
import pellario.briker.engine.PlateEvent;
import pellario.briker.engine.PlateListener;
import pellario.graphics.MovieClip;

public class WoodPlateMC  extends MovieClip implements IObject2DMC, PlateListener {
	private Plate plate = null;
	public WoodPlateMC( BitmapHolder bitmapHolder, Plate plate ) {
		this.plate = plate;
		plate.setListener(this);
		init( bitmapHolder.wood, 8,1,8 );
		float x0 = World.convertToPixels( bitmapHolder.displayMetrics, 7.0f );
		float y0 = World.convertToPixels( bitmapHolder.displayMetrics, 4.0f );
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
		if ( ev == PlateEvent.WoodBreak ) {
			SoundManager manager = SoundManager.getInstance();
			if( manager != null ) manager.playWoodPlate();
			play();
		}
	}
}
