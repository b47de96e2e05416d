/*
 * Chains several equally long clips into one timeline. Frame f is shown by clip f / framesPerBmp
 * at local frame f % framesPerBmp. This object's own frame counter, direction and position drive
 * playback. The inherited sheet setup is replaced by no-ops because drawing is delegated to the
 * chained clips.
 */
package pellario.graphics;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import java.util.ArrayList;
import java.util.List;

public class MultiMovieClip extends MovieClip {

   private List<MovieClip> list = new ArrayList<MovieClip>();
   private int framesPerBmp = 0;
   
   public void addMovieClip(MovieClip mc)
   {
      list.add(mc);
      // Each added clip sets the per-clip length to its own total, so three 8-frame clips give a
      // totalFrames of 24.
      framesPerBmp = mc.getTotalFrames();
      this.totalFrames = framesPerBmp * list.size();
   }
   
   public void init(Bitmap bmp, int framePerRow, int framePerColumn, int frames)
   {
   }
   
   protected void updateSrcRect()
   {
   }
   
   protected void updateDestRect()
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
      if (framesPerBmp == 0)
         return;
      
      if (getVisible())
      {
         int bmpi = getCurrentFrame() / framesPerBmp;
         
         MovieClip mc = list.get(bmpi);
         mc.setX(getX());
         mc.setY(getY());
         mc.gotoAndStop(getCurrentFrame() % framesPerBmp);
         mc.drawAt(canvas, x0, y0);
         
         if (dir == 1)
            nextFrame();
         else if (dir == -1)
            previousFrame();
      }
   }
}
