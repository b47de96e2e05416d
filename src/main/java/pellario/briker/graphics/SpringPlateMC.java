/*
 * Animates a spring plate sprite at its plate's grid cell. It registers itself as the plate's
 * listener. A SpringReact event plays the spring sound when a SoundManager instance exists, then
 * restarts the one-shot clip from frame 1. The grid cell is always read from the plate, so setI
 * and setJ do nothing.
 */
package pellario.briker.graphics;

import pellario.app.SoundManager;
import pellario.briker.engine.Plate;
import pellario.briker.engine.PlateEvent;
import pellario.briker.engine.PlateListener;
import pellario.graphics.MovieClip;

public class SpringPlateMC extends MovieClip implements IObject2DMC, PlateListener {
	private Plate plate = null;
	public SpringPlateMC( BitmapHolder bitmapHolder, Plate plate ) {
		this.plate = plate;
		plate.setListener(this);
		init(bitmapHolder.spring, 11, 1, 11);
		float x0 = World.convertToPixels( bitmapHolder.displayMetrics, 5.0f );
		float y0 = World.convertToPixels( bitmapHolder.displayMetrics, 12.0f );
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
		if ( ev == PlateEvent.SpringReact ) {
			SoundManager manager = SoundManager.getInstance();
			if( manager != null ) manager.playSpringPlate();
			gotoAndPlay(1);
		}
	}
	protected void onEnterFrame() {
		// Once playback is back at frame 0, the clip is stopped there and rests until the next
		// SpringReact event.
		if ( getCurrentFrame() == 0 ) {
			stop();
		}
	}

}
