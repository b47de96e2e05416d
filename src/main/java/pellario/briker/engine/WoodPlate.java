/*
 * A plate whose support check always answers false, and first reports a WoodBreak event to its one
 * listener when one is set.
 */
package pellario.briker.engine;

public class WoodPlate extends DefaultPlate {

  private PlateListener listener = null;

  @Override
  public void reset() {
    super.reset();
    listener = null;
  }

  @Override
  public void setListener( PlateListener plateListener ) {
    listener = plateListener;
  }

  @Override
  public boolean beginSupportFull( Block block ) {
    if ( listener != null ) {
      listener.plateAction( PlateEvent.WoodBreak );
    }
    return false;
  }

}
