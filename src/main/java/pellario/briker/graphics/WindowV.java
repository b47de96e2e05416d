/*
 * Window sprite built from the window bitmap with last init argument 1, where WindowH uses 0. Its
 * pivot is 5 by 24 units converted to pixels.
 */
package pellario.briker.graphics;

import pellario.briker.engine.Plate;

public class WindowV extends Window {
	public WindowV( BitmapHolder bitmapHolder, Plate plate ) {
		super(plate);
		init( bitmapHolder.window, 2,1,1 );
		float x0 = World.convertToPixels( bitmapHolder.displayMetrics, 5.0f );
		float y0 = World.convertToPixels( bitmapHolder.displayMetrics, 24.0f );
		setPivot( x0, y0 );
	}
}
