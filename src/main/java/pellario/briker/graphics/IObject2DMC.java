/*
 * Display object bound to a grid cell, re-placed on screen by updatePos.
 */
package pellario.briker.graphics;

import pellario.briker.engine.Object2D;
import pellario.graphics.DisplayObject;

public interface IObject2DMC extends DisplayObject, Object2D {

  void updatePos();

}
