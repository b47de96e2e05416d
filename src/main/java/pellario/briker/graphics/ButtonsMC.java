package pellario.briker.graphics;

/**
 * An invisible on-screen button: a rectangle that reports the touches inside it.
 */
public class ButtonsMC {

  public static int SIZE = 100;

  private int x, y, width, height;

  public void setX( int x ) {
    this.x = x;
  }

  public void setY( int y ) {
    this.y = y;
  }

  public void setWidth( int width ) {
    this.width = width;
  }

  public void setHeight( int height ) {
    this.height = height;
  }

  public boolean isHit( int x, int y ) {
    return x >= this.x && x < this.x + width && y >= this.y && y < this.y + height;
  }

}
