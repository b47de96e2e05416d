/*
 * Groups drawable children under one offset and one visibility flag. Drawing walks the children in
 * insertion order, so later children paint over earlier ones. Each child is shifted by the
 * container's position plus any offset passed in from a parent.
 */
package pellario.graphics;

import android.graphics.Canvas;

import java.util.ArrayList;
import java.util.List;

public class DisplayObjectContainer implements DisplayObject
{
   private List<DisplayObject> list = new ArrayList<DisplayObject>();
   private float x = 0.0f;
   private float y = 0.0f;
   private boolean visible = true;

   public void addChild(DisplayObject o)
   {
      list.add(o);
   }

   public void removeChild(DisplayObject o)
   {
      // When a child was added more than once, only its first matching entry is removed.
      list.remove(o);
   }
   
   public void removeAll()
   {
   	list.clear();
   }
   
   public DisplayObject getChildAt(int i)
   {
      return  list.get(i);
   }

   public int numChildren()
   {
      return list.size();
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
   }
   
   public void setY(float y)
   {
      this.y = y;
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
      // When the container is hidden, none of its children are drawn, whatever their own flags
      // say.
      if (visible)
      {
         // Offsets add up through nesting: a container at (10, 5) inside one at (20, 0) passes
         // (30, 5) to its children.
         float xd = x0 + x;
         float yd = y0 + y;
         for (DisplayObject d: list)
            d.drawAt(canvas, xd, yd);
      }
   }
}
