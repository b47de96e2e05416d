/*
 * Turns touch swipes, on-screen button taps and D-pad keys into at most one block move per game
 * step. onTouch and onKeyDown only raise move flags. runMoveEvents later runs the highest-priority
 * raised flag on the BrikerThread and clears them all, and these three share the object's lock.
 * The constructor fixes which input is active: swipe mode reads gestures relative to the world
 * origin, and button mode hit-tests four screen-edge regions laid out by setupButtons. Input has
 * no effect until setThread is called, and testAndResetSwipe re-arms a swipe while a finger stays
 * down.
 */
package pellario.app;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import pellario.briker.engine.Block;
import pellario.briker.graphics.ButtonsMC;
import pellario.briker.graphics.World;

public class Controller {
    
    /**
     * True from the touch-down that sets the swipe start until the first move that gesture
     * produces; it is then cleared so one gesture fires only once.
     */
    private boolean inSwipe = false;

    /**
     * Set on ACTION_DOWN and cleared on ACTION_UP, and both are seen only while the block is not
     * moving.
     */
    private boolean inTouch = false;

    /**
     * Latest touch position relative to the world origin, which testAndResetSwipe uses as the new
     * swipe start.
     */
    private int last_x, last_y;

    /**
     * Point a swipe is measured from, in world-relative coordinates.
     */
    private int swipe_x, swipe_y;

    private boolean useSwipe = true;

    private BrikerThread brikerThread;

    /**
     * Pending moves raised by input and consumed by runMoveEvents; several may be set, but only
     * one is executed.
     */
    private boolean move_up, move_down, move_left, move_right;

    private ButtonsMC left_btn, right_btn, up_btn, down_btn;

    /**
     * Input is ignored until setThread supplies the game thread.
     */
    public Controller(boolean swipe) {
        this.useSwipe = swipe;

        brikerThread = null;
        inSwipe = false;
        cleanMoves();
        
        left_btn = new ButtonsMC();
        right_btn = new ButtonsMC();
        up_btn = new ButtonsMC();
        down_btn = new ButtonsMC();
    }

    public boolean isUseButtons() {
        return !isUseSwipe();
    }

    public boolean isUseSwipe() {
        return useSwipe;
    }

    public void setThread(BrikerThread brikerThread) {
        this.brikerThread = brikerThread;
    }

    /**
     * A finger that is still down can start another swipe from where it last was, so a long drag
     * can give several moves; with no touch in progress nothing changes.
     */
    public void testAndResetSwipe() {
        if (inTouch) {
            swipe_x = last_x;
            swipe_y = last_y;
            inSwipe = true;
        }
    }

    /**
     * Consumes only the four D-pad arrows, in button mode with a thread set; any other key returns
     * false so the caller's default handling runs.
     */
    public synchronized boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;

        if (isUseButtons() && brikerThread != null) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_UP:
                    move_up = true;
                    result = true;
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    move_down = true;
                    result = true;
                    break;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    move_left = true;
                    result = true;
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    move_right = true;
                    result = true;
                    break;
            }
        }

        return result;
    }

    /**
     * Every event is skipped while the block is moving, so positions and flags stay as they were
     * until it stops.
     */
    private void handleSwipe(MotionEvent event, int touchX, int touchY) {
        if (useSwipe) {
            Block block = brikerThread.getWorld().getBlock();
            // Coordinates are made relative to the world's origin so they match the swipe start
            // stored earlier.
            int x = (int) (touchX - brikerThread.getWorld().getX());
            int y = (int) (touchY - brikerThread.getWorld().getY());
            if (block.isMoving() == false) {
                last_x = x;
                last_y = y;
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    inSwipe = false;
                    inTouch = false;
                } else {
                    if (event.getAction() == MotionEvent.ACTION_DOWN)
                        inTouch = true;
                    if (event.getAction() == MotionEvent.ACTION_MOVE) {
                        if (inSwipe) {
                            int dx = Math.abs(x - swipe_x);
                            int dy = Math.abs(y - swipe_y);
                            // A swipe must be at least the sum of World.OI and World.OJ long;
                            // comparing squared lengths avoids a square root.
                            float minLength = (World.OI + World.OJ);
                            if ((dx * dx + dy * dy) < (minLength * minLength)) {
                                return;
                            }
                            // The longer axis picks the direction. For example, start (10,10) and
                            // now (40,15) give dx 30 and dy 5, so move_right, provided 30*30+5*5 =
                            // 925 reaches the squared minimum. Equal dx and dy give no move and
                            // leave the swipe armed.
                            if (dy > dx) {
                                if (y > swipe_y)
                                    move_down = true;
                                else if (y < swipe_y)
                                    move_up = true;
                            } else if (dy < dx) {
                                if (x > swipe_x)
                                    move_right = true;
                                else if (x < swipe_x)
                                    move_left = true;
                            } else
                                return;
                            // The swipe is disarmed and its start moved, so the same gesture gives
                            // no second move unless testAndResetSwipe re-arms it.
                            inSwipe = false;
                            swipe_x = x;
                            swipe_y = y;
                        }
                    } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        swipe_x = x;
                        swipe_y = y;
                        inSwipe = true;
                    }
                }
            }

        }
    }

    /**
     * Only a fresh press counts. Checks run left, right, up, down, so in the corners where a side
     * column overlaps the top or bottom strip the side button wins. Unlike swipes, this uses raw
     * view coordinates.
     */
    private void handleButtons(MotionEvent event, int x, int y) {
        if (isUseButtons() && event.getAction() == MotionEvent.ACTION_DOWN) {
            if (left_btn.isHit(x, y)) {
                move_left = true;
            } else if (right_btn.isHit(x, y)) {
                move_right = true;
            } else if (up_btn.isHit(x, y)) {
                move_up = true;
            } else if (down_btn.isHit(x, y)) {
                move_down = true;
            }
        }
    }

    /**
     * Always returns true so the view keeps receiving the rest of the gesture.
     */
    public synchronized boolean onTouch(View v, MotionEvent event) {
        if (brikerThread != null) {
            int x = (int)event.getX(); 
            int y = (int)event.getY();

            handleSwipe(event, x, y);
            handleButtons(event, x, y);

        }
        return true;
    }

    public void setupButtons(int width, int height) {
        // ButtonsMC.SIZE is static and shared by all buttons: 100 when the height is over 400,
        // otherwise a quarter of the height, so a height of 320 gives 80.
        if (height>400) ButtonsMC.SIZE = 100; else ButtonsMC.SIZE = height / 4;
        
        // Up and down are strips along the top and bottom edges between the side columns; left and
        // right span the full height at each edge.
        up_btn.setX(ButtonsMC.SIZE);
        up_btn.setY(0);
        up_btn.setHeight(ButtonsMC.SIZE);
        up_btn.setWidth(width - ButtonsMC.SIZE * 2);

        down_btn.setX(ButtonsMC.SIZE);
        down_btn.setY(height - ButtonsMC.SIZE);
        down_btn.setHeight(ButtonsMC.SIZE);
        down_btn.setWidth(width - ButtonsMC.SIZE * 2);

        left_btn.setX(0);
        left_btn.setY(0);
        left_btn.setHeight(height);
        left_btn.setWidth(ButtonsMC.SIZE);

        right_btn.setX(width - ButtonsMC.SIZE);
        right_btn.setY(0);
        right_btn.setHeight(height);
        right_btn.setWidth(ButtonsMC.SIZE);
    }

    /**
     * Left beats right, right beats up, up beats down. All flags are cleared afterwards, so the
     * losing moves are dropped, not delayed.
     */
    public synchronized void runMoveEvents() {
        if (move_left) brikerThread.goToLeft(); else
        if (move_right) brikerThread.goToRight(); else
        if (move_up) brikerThread.goUp(); else
        if (move_down) brikerThread.goDown();        
        cleanMoves();
    }

    private void cleanMoves() {
        move_left = move_right = move_down = move_up = false;
    }

}
