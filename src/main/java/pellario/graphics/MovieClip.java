/*
 * Plays frame animations cut from a sprite-sheet bitmap laid out in a grid. init sets the cell
 * size from the sheet and grid; srcRect selects the current cell and destRect places it at the
 * position minus the pivot. Each visible drawAt paints the cell and then steps one frame forward,
 * backward or not at all according to dir, so playback speed follows the draw rate. Subclasses can
 * react to frame changes through onEnterFrame.
 */
package pellario.graphics;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;

public class MovieClip implements DisplayObject
{
   private Bitmap bmp;
   private boolean visible;
   private int framePerRow;
   /**
    * Number of cells in one sheet; frame numbers wrap modulo this value when a cell is chosen.
    */
   private int framePerBitmap;
   private float width;
   private float height;
   private float x;
   private float y;
   private float x0 = 0;
   private float y0 = 0;
   private Rect srcRect = new Rect();
   private RectF destRect = new RectF();
   private RectF tmpRect = new RectF();
   
   protected int dir; // play () / playReverse() / stop() / gotoAndPlay() / gotoAndPlayReverse() / gotoAndStop()
   protected int totalFrames;
   protected int currentFrame;

   private boolean oneShot;
   
   public MovieClip()
   {
      reset();
   }

   public void reset()
   {
      visible = true;
      dir = 0;
      currentFrame = 0;
      x = y = x0 = y0 = 0;
      oneShot = true;
   }

   public void init(Bitmap bmp, int framePerRow,
            int framePerColumn, int frames)
   {
      this.totalFrames = frames;
      this.bmp = bmp;
      this.framePerRow = framePerRow;
      
      this.framePerBitmap = framePerRow * framePerColumn;
      
      // Cell size can be fractional: a 100-pixel-wide sheet with 3 columns gives 33.33 per cell,
      // and updateSrcRect truncates the edges to whole pixels such as 0 to 33 and 33 to 66.
      width = (float)(this.bmp.getWidth()) / framePerRow;
      height = (float)(this.bmp.getHeight()) / framePerColumn;

      // reset runs after totalFrames is set; it returns the clip to frame 0, stopped, and clears
      // the position and pivot.
      reset();
      
      updateSrcRect();
      updateDestRect();
   }

   protected void updateSrcRect()
   {
      // With 4 cells per row and 8 per sheet, frame 6 maps to row 1, column 2.
      int row = (currentFrame % framePerBitmap) / framePerRow;
      int column = (currentFrame % framePerBitmap) % framePerRow;
      
      srcRect.left = (int)(column * width);
      srcRect.top = (int)(row * height);
      srcRect.right = (int)((column + 1) * width);
      srcRect.bottom = (int)((row + 1) * height);
   }
   
   protected void updateDestRect()
   {
      // The pivot is subtracted, so (x, y) marks the pivot point rather than the top-left corner.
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
   
   public void setOneShot(boolean value)
   {
      oneShot = value;
   }
   
   public int getCurrentFrame()
   {
      return currentFrame;
   }
   
   public int getTotalFrames()
   {
      return totalFrames;
   }
   
   public void nextFrame()
   {
      ++currentFrame;
      // Past the last frame, a one-shot clip holds on its last frame while a looping clip restarts
      // at 0. onEnterFrame still fires while the clip is holding.
      if (currentFrame >= totalFrames)
         if (oneShot)
            currentFrame = totalFrames-1;
         else
            currentFrame = 0;
      updateSrcRect();
      onEnterFrame();
   }
   
   public void previousFrame()
   {
      --currentFrame;   
      // Going backward always wraps to the last frame, whatever oneShot says.
      if (currentFrame < 0)
         currentFrame = totalFrames-1;
      updateSrcRect();
      onEnterFrame();
   }
   
   public void play()
   {
      dir = 1;
   }

   public void playReverse()
   {
      dir = -1;
   }
   
   public void stop()
   {
      dir = 0;
   }
   
   public void gotoAndStop(int frame)
   {
      // Out-of-range targets are not clamped: anything at or past totalFrames becomes 0, and any
      // negative value becomes the last frame. onEnterFrame is not called here.
      currentFrame = frame;
      if (currentFrame >= totalFrames)
         currentFrame = 0;
      if (currentFrame < 0)
         currentFrame = totalFrames-1;
      updateSrcRect();
      stop();
   }
   
   public void gotoAndPlay(int frame)
   {
      gotoAndStop(frame);
      play();
   }

   public void gotoAndPlayReverse(int frame)
   {
      gotoAndStop(frame);
      playReverse();
   }

   public Boolean isPlaying()
   {
      return (dir != 0) ? true : false;
   }

   protected void onEnterFrame()
   {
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
         tmpRect.left = destRect.left + x0;
         tmpRect.top = destRect.top + y0;
         tmpRect.right = tmpRect.left + width;
         tmpRect.bottom = tmpRect.top + height;
         
         canvas.drawBitmap(bmp, srcRect, tmpRect, null);
   
         if (dir == 1)
            nextFrame();
         else if (dir == -1)
            previousFrame();
      }
   }
}
