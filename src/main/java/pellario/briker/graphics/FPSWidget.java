/*
 * Shows a smoothed frames-per-second figure as red text. addTime turns each frame's compute time
 * into a rate and publishes the average of every ten samples. draw and drawAt paint the last
 * published string.
 */
package pellario.briker.graphics;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.DisplayMetrics;

import pellario.graphics.DisplayObject;

/**
 * A simple text display class for frames per second display.
 */
public class FPSWidget implements DisplayObject {

  private Paint redPaint = new Paint();
  private int frames;
  private int count;
  private String fps;

  /**
   * Sets up a red, anti-aliased text paint sized for the given display.
   */
  public FPSWidget( DisplayMetrics display ) {
    redPaint.setColor( Color.RED );
    // Text size is given as 20 and converted to pixels for the display.
    redPaint.setTextSize( World.convertToPixels( display, 20 ) );
    redPaint.setAntiAlias( true );
    frames = 0;
    count = 0;
    fps = "";
  }

  float x, y;

  @Override
  public float getX() {
    return x;
  }

  @Override
  public float getY() {
    return y;
  }

  @Override
  public void setX( float x ) {
    this.x = x;
  }

  @Override
  public void setY( float y ) {
    this.y = y;
  }

  /**
   * Starts false, so nothing is drawn until setVisible(true) is called.
   */
  private boolean visible;

  @Override
  public boolean getVisible() {
    return visible;
  }

  @Override
  public void setVisible( boolean visible ) {
    this.visible = visible;
  }

  @Override
  public void draw( Canvas canvas ) {
    // forward the call
    drawAt( canvas, (int) x, (int) y );
  }

  @Override
  public void drawAt( Canvas canvas, float x, float y ) {
    if ( visible )
      canvas.drawText( fps, x, y - ( redPaint.ascent() + redPaint.descent() ),
          redPaint );
  }

  public void addTime( long time_to_compute ) {
    // A zero time is skipped to avoid dividing by zero. Times over 1000 ms add 0 because the
    // division is integer.
    if ( time_to_compute != 0 ) {
      frames += 1000 / time_to_compute;
      count += 1;
      if ( count == 10 ) {
        // Example: ten frames of 20 ms each add 50 every time, so frames reaches 500 and the text
        // becomes "FPS: 50".
        fps = "FPS: " + ( frames / count );
        frames = 0;
        count = 0;
      }
    }
  }

}
