/*
 * Checks that FaderObject raises its paint alpha in equal steps while fading out and lowers it
 * again while fading in. A canvas that records alphas replaces real drawing.
 */
package pellario.graphics;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FaderObjectTest {

	@Test
	public void fadingOutDarkensToOpaqueAndFadingInClearsAgain() {
		final List<Integer> alphas = new ArrayList<Integer>();
		// Only the alpha of each rectangle is recorded; nothing is painted.
		Canvas canvas = new Canvas(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)) {
			@Override
			public void drawRect(float left, float top, float right, float bottom, Paint paint) {
				alphas.add(paint.getAlpha());
			}
		};
		FaderObject fader = new FaderObject(new Paint());
		fader.fadeOut(3);
		for (int k = 0; k < 3; k++)
			fader.draw(canvas);
		// Three steps split 255 into 85 each; three draws record four rectangles.
		assertEquals(Arrays.asList(0, 85, 170, 255), alphas);

		alphas.clear();
		fader.fadeIn(3);
		for (int k = 0; k < 4; k++)
			fader.draw(canvas);
		// Four draws record only three alphas, so at least one draw paints nothing.
		assertEquals(Arrays.asList(255, 170, 85), alphas);
	}

}
