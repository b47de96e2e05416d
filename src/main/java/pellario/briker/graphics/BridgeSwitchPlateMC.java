/*
 * Draws the single-frame image of a bridge-switch plate at its plate's grid cell. It does not
 * register for plate events, so it never animates. Its position comes only from updatePos.
 */
package pellario.briker.graphics;

import pellario.briker.engine.Plate;
import pellario.graphics.MovieClip;

public class BridgeSwitchPlateMC extends MovieClip implements IObject2DMC {

  private Plate plate = null;

  public BridgeSwitchPlateMC( BitmapHolder bitmapHolder, Plate plate ) {
    this.plate = plate;
    this.init( bitmapHolder.bridge_switch, 1, 1, 1 );
    float x0 = World.convertToPixels( bitmapHolder.displayMetrics, 5 );
    float y0 = World.convertToPixels( bitmapHolder.displayMetrics, 5 );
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

}
