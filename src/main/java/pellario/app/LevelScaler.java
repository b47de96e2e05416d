/*
 * Offscreen bitmap the size of a level, drawn into through getCanvas and then scaled onto a
 * c_width by c_height target area, keeping its aspect ratio and centered. clear erases it to
 * transparent before a redraw, and draw stretches it into the rectangle worked out in the
 * constructor.
 */
package pellario.app;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

public class LevelScaler {
    private Bitmap levelBitmap;
    private Paint paint = new Paint();
    private Canvas levelCanvas;
    private RectF destRect;
    
    public void clear() {
        levelBitmap.eraseColor(Color.TRANSPARENT);
    }
    
    public LevelScaler(RectF levelSize, float c_width, float c_height) {
        paint.setAntiAlias(true);
        float width = (levelSize.right-levelSize.left);
        float height = (levelSize.bottom-levelSize.top);
        // Fractional level sizes are truncated to whole pixels.
        levelBitmap = Bitmap.createBitmap((int)width, (int)height, Bitmap.Config.ARGB_8888);
        levelCanvas = new Canvas(levelBitmap);
        // Example: a 200x100 level into 400x400 gives sx 2 and sy 4. Since sx is smaller, the
        // width fills 0 to 400, the scaled height is 200, top is (400-200)/2 = 100 and bottom is
        // 300.
        float sx = c_width / width;
        float sy = c_height / height;
        destRect = new RectF();
        // fit the level into the target area keeping its aspect ratio, centered
        if (sx<sy) {
            destRect.left = 0;
            destRect.right = c_width;
            destRect.top = (c_height - height*sx)*0.5f;
            destRect.bottom = destRect.top+height*sx;
        } else {
            destRect.left = (c_width - width*sy)*0.5f;
            destRect.right = destRect.left+width*sy;
            destRect.top = 0;
            destRect.bottom = c_height;
        }
    }
    
    public Canvas getCanvas() {
        return levelCanvas;
    }
    
    public void draw(Canvas canvas) {
        // A null source rectangle means the whole bitmap is drawn, and the anti-aliased paint
        // smooths the scaling.
        canvas.drawBitmap(levelBitmap, null, destRect, paint);
    }

}
