/*
 * Animates a fragile plate breaking. The clip stays on its current frame until the plate reports
 * FragileBreak through the listener set in the constructor. It then plays its seven frames with a
 * sound, and its position comes from the plate's grid cell.
 */
package pellario.briker.graphics;

import pellario.app.SoundManager;
import pellario.briker.engine.Plate;
import pellario.briker.engine.PlateEvent;
import pellario.briker.engine.PlateListener;
import pellario.graphics.MovieClip;

public class FragilePlateMC extends MovieClip implements IObject2DMC,
    PlateListener {

  private Plate plate = null;

  public FragilePlateMC( BitmapHolder bitmapHolder, Plate plate ) {
    this.plate = plate;
    this.plate.setListener( this );
    this.init( bitmapHolder.fragile, 7, 1, 7 );
    float x0 = World.convertToPixels( bitmapHolder.displayMetrics, 5 );
    float y0 = World.convertToPixels( bitmapHolder.displayMetrics, 3 );
    this.setPivot( x0, y0 );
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
    // FragileBreak
    if ( ev == PlateEvent.FragileBreak ) {
      // The sound is skipped when no SoundManager instance exists, but the break animation still
      // plays. Other plate events are ignored.
      SoundManager manager = SoundManager.getInstance();
      if ( manager != null )
        manager.playFragilePlate();
      this.play();
    }
  }

}
