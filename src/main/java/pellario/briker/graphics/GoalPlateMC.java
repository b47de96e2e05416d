/*
 * Draws the goal plate as a sprite built from the gold bitmaps, placed at its plate's grid cell.
 * It takes no plate events, and setI/setJ do nothing because the position is read from the plate.
 */
package pellario.briker.graphics;

import pellario.briker.engine.Plate;
import pellario.graphics.Sprite;

public class GoalPlateMC extends Sprite implements IObject2DMC {

  private Plate plate = null;

  public GoalPlateMC( BitmapHolder bitmapHolder, Plate plate ) {
    this.plate = plate;
    this.init( bitmapHolder.gold, 2, 1, 1 );
    float x0 = World.convertToPixels( bitmapHolder.displayMetrics, 14 );
    float y0 = World.convertToPixels( bitmapHolder.displayMetrics, 10 );
    this.setPivot( x0, y0 );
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
