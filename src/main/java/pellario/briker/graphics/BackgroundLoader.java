/*
 * Chooses the background bitmap and a colour tint for a level number. The two static methods are
 * independent: loadbitmap decodes one of two drawable resources, and getPaint builds a paint whose
 * lighting filter recolours whatever is drawn with it. Both vary with the level, but on different
 * cycles.
 */
package pellario.briker.graphics;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;

import pellario.briker2.R;

public class BackgroundLoader {

  public static Bitmap loadbitmap( int level, Activity context ) {
    BitmapFactory.Options options = new BitmapFactory.Options();
    options.inDither = true;
    Bitmap bitmap;
    // Groups of four levels alternate between the two images, so levels 0–3 use background_lev1,
    // 4–7 use lev2, 8–11 use lev1 again.
    if ( level / 4 % 2 == 0 )
      bitmap = BitmapFactory.decodeResource( context.getResources(),
          R.drawable.background_lev1, options );
    else
      bitmap = BitmapFactory.decodeResource( context.getResources(),
          R.drawable.background_lev2, options );

    // With no density set, drawing this bitmap does not rescale it for the screen density.
    bitmap.setDensity( Bitmap.DENSITY_NONE );
    return bitmap;
  }

  public static Paint getPaint( int level ) {
    Paint tintPaint = new Paint();
    int mul[] = { Color.argb( 255, 255, 255, 255 ), // orig colors
        Color.argb( 255, 0, 204, 255 ), // cyan
        Color.argb( 255, 181, 198, 233 ),
        Color.argb( 255, 255, 255, 255 ), // orig colors
        Color.argb( 255, 91, 163, 205 ),
        Color.argb( 255, 203, 114, 244 ),
        Color.argb( 255, 155, 181, 248 ),
        Color.argb( 255, 219, 155, 248 ),
    };
    int add[] = { 0, 0, 0, 0, 0, 0, 0, 0 };
    add[1] = Color.argb( 255, 10, 10, 10 );
    add[2] = Color.argb( 255, 10, 10, 10 );
    add[4] = Color.argb( 255, 10, 10, 10 );
    add[5] = Color.argb( 255, 20, 20, 20 );
    add[6] = Color.argb( 255, 20, 20, 20 );
    add[7] = Color.argb( 255, 20, 20, 20 );

    // The level wraps over the eight entries, so a negative level would give a negative index.
    // Each RGB channel is multiplied by mul over 255 and then add is added. Level 9 gives index 1,
    // a cyan multiply plus 10 per channel. Levels 0 and 3 leave colours unchanged.
    tintPaint.setColorFilter( new LightingColorFilter( mul[level % mul.length],
        add[level % add.length] ) );
    return tintPaint;
  }

}
