/*
 * Window sprite built from the window bitmap with last init argument 0, where WindowV uses 1. Its
 * pivot is 5 by 24 units converted to pixels.
 */
package pellario.briker.graphics;

import pellario.briker.engine.Plate;

public class WindowH extends Window {
	public WindowH( BitmapHolder bitmapHolder, Plate plate ) {
		super(plate);
		init( bitmapHolder.window, 2,1,0 );
		float x0 = World.convertToPixels( bitmapHolder.displayMetrics, 5.0f );
		float y0 = World.convertToPixels( bitmapHolder.displayMetrics, 24.0f );
		setPivot( x0, y0 );
	}
}
