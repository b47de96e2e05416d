package pellario.briker.graphics;

import android.graphics.Bitmap;
import android.util.DisplayMetrics;

/**
 * Bitmaps shared by the block and plate clips. displayMetrics converts their pivot offsets into
 * pixels.
 */
public class BitmapHolder {

  public Bitmap[] block;
  public Bitmap fragile;
  public Bitmap[] gold;
  public Bitmap teleport;
  public Bitmap[] normal;
  public Bitmap[] window;
  public Bitmap pixiedust;
  public Bitmap bridge_switch;
  public Bitmap bridge;
  public Bitmap wood;
  public Bitmap spring;
  public Bitmap tutorial;
  public DisplayMetrics displayMetrics;  

}
