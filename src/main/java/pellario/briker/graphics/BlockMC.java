/*
 * Animates a Block on screen by listening to its events and answering them through frame numbers.
 * Nine sub-clips are built from the block bitmaps, one per bitmap, and together give one frame
 * range. A block event picks a start frame and plays it forwards or backwards. onEnterFrame
 * watches for the last frame of each animation, parks the clip on a resting frame and calls back
 * into the block: doneMove, fail(false), advance(false) or moveTeleport. The screen position
 * always follows the block's grid cell, and setI/setJ are ignored.
 */
package pellario.briker.graphics;

import android.graphics.Bitmap;

import pellario.briker.engine.Block;
import pellario.briker.engine.Block.Move;
import pellario.briker.engine.Block.State;
import pellario.briker.engine.BlockListener;
import pellario.graphics.MovieClip;
import pellario.graphics.MultiMovieClip;

public class BlockMC extends MultiMovieClip implements IObject2DMC,
    BlockListener {

  private Bitmap[] bmp = null;
  private Block block = null;

  public BlockMC( BitmapHolder bitmapHolder, Block block ) {
    this.bmp = bitmapHolder.block;
    this.block = block;
    // Registration happens before the sub-clips exist, so no block event should arrive during
    // construction.
    this.block.addListener( this );
    this.initMC( bitmapHolder );
    // go to stand still frame
    gotoAndStop( 22 );
  }

  private void initMC( BitmapHolder bitmapHolder ) {
    MovieClip mcs[] = new MovieClip[9];
    // Pivot offsets per sub-clip, converted to pixels with the display metrics. bmp must hold at
    // least nine bitmaps.
    float px[] = { 2, 2, 3, 3, 76, 19, 3, 7, 7 };
    float py[] = { 53, 46, 81, 73, 77, 85, 77, 92, 100 };
    for ( int i = 0; i < mcs.length; i++ ) {
      float x0 = World.convertToPixels( bitmapHolder.displayMetrics, px[i] );
      float y0 = World.convertToPixels( bitmapHolder.displayMetrics, py[i] );
      mcs[i] = new MovieClip();
      mcs[i].init( bmp[i], 11, 1, 11 );
      mcs[i].setPivot( x0, y0 );
    }
    // add the (internal) movieclips
    for ( int i = 0; i < mcs.length; i++ ) {
      mcs[i].stop();
      addMovieClip( mcs[i] );
    }
  }

  @Override
  public int getI() {
    return block.getI();
  }

  @Override
  public int getJ() {
    return block.getJ();
  }

  @Override
  public void setI( int i ) {
  }

  @Override
  public void setJ( int j ) {
  }

  @Override
  public void updatePos() {
    this.setX( World.ij2x( getI(), getJ() ) );
    this.setY( World.ij2y( getI(), getJ() ) );
  }

  /**
   * Places the clip at the cell offset by (i, j) from the block's cell. Reversed move animations
   * start from there, e.g. a WE block moving right is placed two columns over. endMove later snaps
   * the clip back with updatePos().
   */
  public void updatePos( int i, int j ) {
    this.setX( World.ij2x( getI() + i, getJ() + j ) );
    this.setY( World.ij2y( getI() + i, getJ() + j ) );
  }

  @Override
  public void teleportBlock( boolean begin ) {
    if ( begin )
      gotoAndPlay( 78 );
  }

  @Override
  public void failBlock( State state, boolean begin ) {
    if ( begin ) {
      switch ( state ) {
      case UP:
        gotoAndPlay( 74 );
        break;
      case NS:
        gotoAndPlay( 66 );
        break;
      case WE:
        gotoAndPlay( 70 );
        break;
      }
    }
  }

  @Override
  public void advanceBlock( boolean begin ) {
    if ( begin )
      gotoAndPlay( 94 );
  }

  @Override
  public void beginMove( State state, Move move ) {
    switch ( move ) {
    case LEFT:
      applyMoveLeft( state );
      break;
    case RIGHT:
      applyMoveRight( state );
      break;
    case UP:
      applyMoveUp( state );
      break;
    case DOWN:
      applyMoveDown( state );
    }
  }

  @Override
  public void endMove( State state ) {
    updatePos();
  }

  private void applyMoveLeft( State state ) {
    switch ( state ) {
    case UP:
      gotoAndPlay( 44 );
      break;
    case NS:
      updatePos( 0, -1 );
      gotoAndPlayReverse( 10 );
      break;
    case WE:
      updatePos( 0, -1 );
      gotoAndPlayReverse( 32 );
      break;
    }
  }

  private void applyMoveRight( State state ) {
    switch ( state ) {
    case UP:
      gotoAndPlay( 22 );
      break;
    case NS:
      gotoAndPlay( 0 );
      break;
    case WE:
      updatePos( 0, 2 );
      gotoAndPlayReverse( 54 );
      break;
    }
  }

  private void applyMoveUp( State state ) {
    switch ( state ) {
    case UP:
      gotoAndPlay( 55 );
      break;
    case NS:
      updatePos( -1, 0 );
      gotoAndPlayReverse( 43 );
      break;
    case WE:
      updatePos( -1, 0 );
      gotoAndPlayReverse( 21 );
      break;
    }
  }

  private void applyMoveDown( State state ) {
    switch ( state ) {
    case UP:
      gotoAndPlay( 33 );
      break;
    case NS:
      updatePos( 2, 0 );
      gotoAndPlayReverse( 65 );
      break;
    case WE:
      gotoAndPlay( 11 );
      break;
    }
  }

  @Override
  protected void onEnterFrame() {
    // Each move case is the last frame of one move animation, whether reached forwards or in
    // reverse. The direction check matters because the same frame can also start another
    // animation. Frame 0 starts the forward NS-right roll and ends the reversed NS-left roll, and
    // only a LEFT move stops there. When the move matches, the clip rests on 0, 11, 22 or 33 and
    // doneMove hands control back to the block.
    switch ( getCurrentFrame() ) {
    case 0:
      if ( block.getMoveDir() == Move.LEFT ) {
        gotoAndStop( 0 );
        block.doneMove();
      }
      break;
    case 10:
      if ( block.getMoveDir() == Move.RIGHT ) {
        gotoAndStop( 0 );
        block.doneMove();
      }
      break;
    case 11:
      if ( block.getMoveDir() == Move.UP ) {
        gotoAndStop( 11 );
        block.doneMove();
      }
      break;
    case 21:
      if ( block.getMoveDir() == Move.DOWN ) {
        gotoAndStop( 11 );
        block.doneMove();
      }
      break;
    case 22:
      if ( block.getMoveDir() == Move.LEFT ) {
        gotoAndStop( 22 );
        block.doneMove();
      }
      break;
    case 32:
      if ( block.getMoveDir() == Move.RIGHT ) {
        gotoAndStop( 11 );
        block.doneMove();
      }
      break;
    case 33:
      if ( block.getMoveDir() == Move.UP ) {
        gotoAndStop( 33 );
        block.doneMove();
      }
      break;
    case 43:
      if ( block.getMoveDir() == Move.DOWN ) {
        gotoAndStop( 0 );
        block.doneMove();
      }
      break;
    case 44:
      if ( block.getMoveDir() == Move.RIGHT ) {
        gotoAndStop( 22 );
        block.doneMove();
      }
      break;
    case 54:
      if ( block.getMoveDir() == Move.LEFT ) {
        gotoAndStop( 11 );
        block.doneMove();
      }
      break;
    case 55:
      if ( block.getMoveDir() == Move.DOWN ) {
        gotoAndStop( 22 );
        block.doneMove();
      }
      break;
    case 65:
      if ( block.getMoveDir() == Move.UP ) {
        gotoAndStop( 0 );
        block.doneMove();
      }
      break;
    case 69:
      // last frame of a fail animation
      if ( isPlaying() )
        block.fail( false );
      stop();
      break;
    case 73:
      // last frame of a fail animation
      if ( isPlaying() )
        block.fail( false );
      stop();
      break;
    case 77:
      // last frame of a fail animation
      if ( isPlaying() )
        block.fail( false );
      stop();
      break;
    case 78:
      // Playing backwards from 92 ends here: the clip parks on the standing frame and the move is
      // finished.
      gotoAndStop( 22 );
      block.doneMove();
      break;
    case 93:
      // The clip turns round here. While it is playing, the block jumps to its teleport target and
      // the clip is moved to the new cell before the reverse half plays.
      gotoAndPlayReverse( 92 );
      if ( isPlaying() ) {
        block.moveTeleport();
        updatePos();
      }
      break;
    case 98:
      // last frame of the advance animation
      if ( isPlaying() )
        block.advance( false );
      stop();
      // After the advance animation the block is hidden rather than left on its last frame.
      this.setVisible( false );
      break;
    }
  }

}
