/*
 * Shows a bridge plate that opens and closes in answer to its plate's events. The clip has two
 * ten-frame halves: playing frames 0 to 9 opens the bridge and 10 to 19 closes it. onEnterFrame
 * stops on whichever end is reached. Its position comes from the plate's grid cell.
 */
package pellario.briker.graphics;

import pellario.app.SoundManager;
import pellario.briker.engine.Plate;
import pellario.briker.engine.PlateEvent;
import pellario.briker.engine.PlateListener;
import pellario.graphics.MovieClip;

public class BridgePlateMC extends MovieClip implements IObject2DMC,
    PlateListener {

  private Plate plate = null;

  public BridgePlateMC( BitmapHolder bitmapHolder, Plate plate ) {
    this.plate = plate;
    this.plate.setListener( this );
    this.init( bitmapHolder.bridge, 20, 1, 20 );
    float x0 = World.convertToPixels( bitmapHolder.displayMetrics, 9 );
    float y0 = World.convertToPixels( bitmapHolder.displayMetrics, 5 );
    this.setPivot( x0, y0 );
    // bridge is closed to begin with
    this.gotoAndStop( 19 );
    this.setOneShot( true );
  }

  @Override
  public int getI() {
    return plate.getI();
  }

  @Override
  public int getJ() {
    return plate.getJ();
  }

  @Override
  public void setI( int i ) {
  }

  @Override
  public void setJ( int j ) {
  }

  @Override
  public void updatePos() {
    this.setX( World.ij2x( plate.getI(), plate.getJ() ) );
    this.setY( World.ij2y( plate.getI(), plate.getJ() ) );
  }

  @Override
  public void plateAction( PlateEvent ev ) {
    SoundManager manager = SoundManager.getInstance();
    if ( ev == PlateEvent.BridgeActivate ) {
      // The sound is skipped when no SoundManager instance exists, but the animation still plays.
      // Events other than the two bridge events are ignored.
      if ( manager != null )
        manager.playBridgePlate();
      gotoAndPlay( 0 );
    } else if ( ev == PlateEvent.BridgeDeactivate ) {
      if ( manager != null )
        manager.playBridgePlate();
      gotoAndPlay( 10 );
    }
  }

  @Override
  protected void onEnterFrame() {
    switch ( this.getCurrentFrame() ) {
    case 9: // bridge is now open
    case 19: // bridge is now closed
      // Without this stop, playing from 0 would run on into the closing half.
      stop();
      break;
    }
  }

}
