/*
 * Draws one fixed cell picked from a set of equally sized sprite-sheet bitmaps. It handles
 * position and pivot the same way as the animated clip but has no playback. init measures the cell
 * size from the first bitmap, then picks the bitmap and grid cell for the requested frame index
 * and fixes the source rectangle once.
 */
package pellario.graphics;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;

public class Sprite implements DisplayObject
{
   private Bitmap bmp;
   private boolean visible;
   private float width;
   private float height;
   private float x;
   private float y;
   private float x0;
   private float y0;
   private Rect srcRect = new Rect();
   private RectF destRect = new RectF();
   private RectF tmpRect = new RectF();
   
   public Sprite()
   {
      reset();
   }

   public void reset()
   {
      visible = true;
      x = y = x0 = y0 = 0;
   }

   public void init(Bitmap bmp[], int framePerRow,
            int framePerColumn, int currentFrame)
   {
      int framePerBitmap = framePerRow * framePerColumn;
      
      width = (float)(bmp[0].getWidth()) / framePerRow;
      height = (float)(bmp[0].getHeight()) / framePerColumn;

      // reset clears any earlier position and pivot before destRect is rebuilt.
      reset();
      
      // Frames are numbered across bitmaps: with a 4x2 grid (8 per bitmap), frame 13 picks bitmap
      // 1, row 1, column 1.
      int bmpIndex = currentFrame / framePerBitmap;
      int row = (currentFrame % framePerBitmap) / framePerRow;
      int column = (currentFrame % framePerBitmap) % framePerRow;
      
      this.bmp = bmp[bmpIndex];
      
      srcRect.left = (int)(column * width);
      srcRect.top = (int)(row * height);
      srcRect.right = (int)((column + 1) * width);
      srcRect.bottom = (int)((row + 1) * height);

      updateDestRect();
   }

   private void updateDestRect()
   {
      // Subtracting the pivot makes (x, y) the pivot point of the cell.
      destRect.left = x - x0;
      destRect.top = y - y0;
      destRect.right = destRect.left + width;
      destRect.bottom = destRect.top + height;
   }

   public float getX()
   {
      return x;
   }

   public float getY()
   {
      return y;
   }

   public void setX(float x)
   {
      this.x = x;
      updateDestRect();
   }
   
   public void setY(float y)
   {
      this.y = y;
      updateDestRect();
   }
   
   public void setPivot(float x0, float y0)
   {
      this.x0 = x0;
      this.y0 = y0;
      updateDestRect();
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
      drawAt(canvas, 0, 0);
   }
   
   @Override
   public void drawAt(Canvas canvas, float x0, float y0)
   {
      if (visible)
      {
         // The parent offset is added to a scratch rectangle, so destRect itself keeps the local
         // placement across draws.
         tmpRect.left = destRect.left + x0;
         tmpRect.top = destRect.top + y0;
         tmpRect.right = tmpRect.left + width;
         tmpRect.bottom = tmpRect.top + height;
         
         canvas.drawBitmap(bmp, srcRect, tmpRect, null);
      }
   }
}
