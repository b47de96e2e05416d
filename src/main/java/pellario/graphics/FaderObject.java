/*
 * Paints a full-canvas rectangle in the given paint's colour, with an alpha that steps once per
 * draw call, to fade the screen in or out over nr frames. When the fade finishes it calls a hook
 * that subclasses can override. Position is ignored, and the overlay always covers the whole
 * canvas.
 */
package pellario.graphics;

import android.graphics.Canvas;
import android.graphics.Paint;

public class FaderObject implements DisplayObject
{
   private boolean visible = true;
   private Paint paint;
   private int fadeCnt = 0;
   private int fadeAbs = 1;
   
   public FaderObject(Paint paint)
   {
      // Copies the paint, so alpha changes here leave the caller's paint untouched.
      this.paint = new Paint(paint);
   }

   public void fadeIn(int nr)
   {
      // A positive count means fade in and a negative count means fade out. fadeAbs keeps the
      // starting size for the alpha ratio.
      fadeCnt = +nr;
      fadeAbs = nr;
      visible = true;
   }
   
   public void fadeOut(int nr)
   {
      fadeCnt = -nr;
      fadeAbs = nr;
      visible = true;
   }

   public float getX()
   {
      return 0;
   }

   public float getY()
   {
      return 0;
   }

   public void setX(float x)
   {
   }

   public void setY(float y)
   {
   }

   public boolean getVisible()
   {
      return visible;
   }
   
   public void setVisible(boolean visible)
   {
      this.visible = visible;
   }
   
   @Override
   public void draw(Canvas canvas)
   {
      if (visible)
      {
         // fadeIn(10) draws 255, 229, ... 25 and then hides itself; fadeOut(10) draws 0, 25, ...
         // 229 and then 255. An nr of 0 stays visible at alpha 0 forever.
         int alpha = (fadeAbs != 0) ? (fadeCnt < 0 ? fadeAbs + fadeCnt : fadeCnt)*255/fadeAbs : 0;
         paint.setAlpha(alpha);
         canvas.drawRect(0, 0, canvas.getWidth(), canvas.getHeight(), paint);
         
         if (fadeCnt > 0)
         {
            --fadeCnt;
            if (fadeCnt == 0)
            {
               visible = false;
               onFadeIn();
            }
         }
         
         if (fadeCnt < 0)
         {
            ++fadeCnt;
            if (fadeCnt == 0)
            {
               // On the last fade-out step, a second fully opaque rectangle is painted in the same
               // frame before onFadeOut runs. Later draws see a count of zero, which gives alpha
               // 0.
               paint.setAlpha(255);
               canvas.drawRect(0, 0, canvas.getWidth(), canvas.getHeight(), paint);   
               onFadeOut();
            }
         }
         
      }
   }
   
   @Override
   public void drawAt(Canvas canvas, float x0, float y0)
   {
      draw(canvas);
   }

   protected void onFadeOut()
   {
   }
   
   protected void onFadeIn()
   {
   }

}
