/*
 * Contract for drawable items with a position and visibility, drawn in place or offset by a
 * parent's origin.
 */
package pellario.graphics;

import android.graphics.Canvas;

public interface DisplayObject
{
   float getX();
   float getY();
   void setX(float x);
   void setY(float y);

   boolean getVisible();
   void setVisible(boolean visible);
   
   void draw(Canvas canvas);
   void drawAt(Canvas canvas, float x, float y);
}
