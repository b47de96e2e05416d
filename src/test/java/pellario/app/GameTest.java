package pellario.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;

import java.lang.reflect.Field;

import pellario.briker.engine.Block;
import pellario.briker.graphics.World;
import pellario.briker.levels.Level;
import pellario.briker.levels.LevelXML;
import pellario.briker2.R;

/**
 * Plays levels on the game screen, with DisplaySurfaceShadow standing in for the phone's display.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DisplaySurfaceShadow.class)
public class GameTest {

	private final BrikerApplication app = (BrikerApplication) RuntimeEnvironment.getApplication();
	private ActivityController<Briker2Activity> game;
	private View view;
	private BrikerThread thread;

	@After
	public void leaveGame() {
		if (game != null)
			game.pause().stop().destroy();
	}

	@Test
	public void swipingTheWinningMovesUnlocksSavesAndLoadsTheNextLevel() {
		play(0);
		// The block from before the moves; waitFor below only passes once the thread holds a
		// different block, the next level's.
		Block first = thread.getBlock();
		for (char move : "RRDRRRD".toCharArray())
			swipe(move);

		waitFor(new Condition() {
			public boolean met() {
				return thread.getBlock() != null && thread.getWorld() != null
						&& thread.getWorld().getBlock() == thread.getBlock();
			}
		}, first);
		// Checked both through the app's store and through a fresh LevelDataStore, so the unlock
		// was kept and not only held in memory.
		assertEquals(1, app.getLevelDataStore().getLevel(app));
		assertEquals(1, new LevelDataStore().getLevel(app));
		assertEquals(1, thread.getBlock().getI());
		assertEquals(1, thread.getBlock().getJ());
	}

	@Test
	public void fallingOffTheBoardRestartsTheLevel() {
		play(0);
		Block first = thread.getBlock();
		swipe('U');

		waitFor(new Condition() {
			public boolean met() {
				return thread.getBlock() != null;
			}
		}, first);
		// After the fall the level restarts with a new upright block at i 2, j 1, and nothing is
		// unlocked.
		assertEquals(2, thread.getBlock().getI());
		assertEquals(1, thread.getBlock().getJ());
		assertEquals(Block.State.UP, thread.getBlock().getState());
		assertEquals(0, app.getLevelDataStore().getLevel(app));
	}

	@Test
	public void inButtonModeDpadKeysAndEdgeTapsMoveTheBlock() {
		app.setUseButtons(true);
		play(0);
		// In button mode the D-pad right key rolls the upright block into a west-east lie, j going
		// from 1 to 2.
		view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
		settle(1);
		assertEquals(Block.State.WE, thread.getBlock().getState());
		assertEquals(2, thread.getBlock().getJ());

		// A tap near the bottom edge, midway across, moves the block down; lying west-east it
		// stays WE while i goes from 2 to 3.
		touch(MotionEvent.ACTION_DOWN, DisplaySurfaceShadow.WIDTH / 2, DisplaySurfaceShadow.HEIGHT - 5);
		settle(2);
		assertEquals(Block.State.WE, thread.getBlock().getState());
		assertEquals(3, thread.getBlock().getI());
	}

	@Test
	public void winningTheLastLevelOpensTheEndScreen() {
		play(6);
		for (char move : "RRRDDLDRULDDL".toCharArray())
			swipe(move);

		long end = System.currentTimeMillis() + 20000;
		Intent next;
		while ((next = shadowOf(game.get()).getNextStartedActivity()) == null) {
			if (System.currentTimeMillis() > end)
				fail("the end screen did not open");
			pump(20);
		}
		assertEquals(EndOfGameActivity.class.getName(), next.getComponent().getClassName());
		// Winning the seventh and last level raises the unlocked level to 7, one past the last
		// index.
		assertEquals(7, app.getLevelDataStore().getLevel(app));
	}

	@Test
	public void swipesShorterThanACellOrExactlyDiagonalMoveNothing() {
		play(0);
		holdGame();
		Controller controller = thread.getController();
		// Each pair is a swipe offset in pixels from (200, 150); 10,10 is too short and 50,50 has
		// equal x and y, so both give NONE, while 60 along one axis gives that axis's direction.
		int[][] swipes = { { 10, 10 }, { 50, 50 }, { 60, 0 }, { 0, 60 }, { -60, 0 }, { 0, -60 } };
		Block.Move[] moves = { Block.Move.NONE, Block.Move.NONE, Block.Move.RIGHT, Block.Move.DOWN,
				Block.Move.LEFT, Block.Move.UP };
		for (int k = 0; k < swipes.length; k++) {
			touch(MotionEvent.ACTION_DOWN, 200, 150);
			touch(MotionEvent.ACTION_MOVE, 200 + swipes[k][0], 150 + swipes[k][1]);
			touch(MotionEvent.ACTION_UP, 200 + swipes[k][0], 150 + swipes[k][1]);
			// The game is paused, so running the controller's move events only sets the block's
			// pending direction, and the next swipe starts from the same state.
			controller.runMoveEvents();
			assertEquals(moves[k], thread.getBlock().getMoveDir());
		}
	}

	@Test
	public void edgeStripsGiveTheirDirections() {
		app.setUseButtons(true);
		play(0);
		holdGame();
		Controller controller = thread.getController();
		int w = DisplaySurfaceShadow.WIDTH, h = DisplaySurfaceShadow.HEIGHT;
		int[][] taps = { { w / 2, h / 2 }, { 5, 5 }, { w - 5, h - 5 }, { w / 2, 5 }, { w / 2, h - 5 } };
		Block.Move[] moves = { Block.Move.NONE, Block.Move.LEFT, Block.Move.RIGHT, Block.Move.UP,
				Block.Move.DOWN };
		for (int k = 0; k < taps.length; k++) {
			touch(MotionEvent.ACTION_DOWN, taps[k][0], taps[k][1]);
			controller.runMoveEvents();
			assertEquals(moves[k], thread.getBlock().getMoveDir());
		}
	}

	@Test
	public void aWorldForAnEmptyCanvasIsBuiltAtTheOrigin() throws Exception {
		game = Robolectric.buildActivity(Briker2Activity.class).setup();
		Level level = LevelXML.loadXml(app.getAssets().open("levels/level1.xml"));
		World world = new World(app.bitmapHolder, level, 0, 0, game.get());
		assertEquals(0, world.getX(), 0);
		assertEquals(0, world.getY(), 0);
	}

	private interface Condition {
		boolean met();
	}

	/**
	 * Starts a level as a player does, by tapping its cell on the level select screen, and shows the
	 * game screen on the stand-in display.
	 */
	private void play(int level) {
		app.getLevelDataStore().setLevel(app, level);
		// The level is stored before the select screen is built, so the clicked cell is unlocked;
		// its click starts the game activity, and that intent builds the game as a real launch
		// would.
		LevelSelectActivity select = Robolectric.buildActivity(LevelSelectActivity.class).setup().get();
		((GridView) select.findViewById(R.id.level_select)).getChildAt(level).performClick();
		game = Robolectric.buildActivity(Briker2Activity.class,
				shadowOf(select).getNextStartedActivity()).setup();
		view = game.get().findViewById(284244);
		((DisplaySurfaceShadow) Shadow.extract(view)).getScreen().show();
		try {
			// The game thread is a private field of BrikerView, so it is read through reflection;
			// a renamed field fails every game test here.
			Field field = BrikerView.class.getDeclaredField("brikerThread");
			field.setAccessible(true);
			thread = (BrikerThread) field.get(view);
		} catch (Exception e) {
			throw new AssertionError(e);
		}
		waitFor(new Condition() {
			public boolean met() {
				return thread.getBlock() != null;
			}
		}, null);
	}

	/**
	 * Pauses the game loop, so moves asked for stay pending instead of being played.
	 */
	private void holdGame() {
		thread.setPaused(true);
		pump(200);
	}

	private void swipe(char move) {
		int dx = move == 'R' ? 60 : move == 'L' ? -60 : 0;
		int dy = move == 'D' ? 60 : move == 'U' ? -60 : 0;
		// Taken before the swipe so settle can wait for the count to pass it; with 3 moves made,
		// settle waits for a 4th begun and finished.
		int moves = thread.getBlock().getNoMoves();
		touch(MotionEvent.ACTION_DOWN, 200, 150);
		touch(MotionEvent.ACTION_MOVE, 200 + dx, 150 + dy);
		touch(MotionEvent.ACTION_UP, 200 + dx, 150 + dy);
		settle(moves + 1);
	}

	private void touch(int action, int x, int y) {
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}

	/**
	 * Waits until the block has begun the given number of moves and stands still.
	 */
	private void settle(final int moves) {
		final Block block = thread.getBlock();
		waitFor(new Condition() {
			public boolean met() {
				return block.getNoMoves() >= moves && !block.isMoving()
						&& block.getMoveDir() == Block.Move.NONE;
			}
		}, null);
		pump(100);
	}

	/**
	 * Waits, running the main looper as the phone's UI thread would, until the condition holds for
	 * a block other than the one given.
	 */
	private void waitFor(Condition condition, Block old) {
		long end = System.currentTimeMillis() + 20000;
		// The block check lets callers wait for a new block, as after a level change or a restart;
		// with null, any block that meets the condition passes.
		while (!(condition.met() && thread.getBlock() != old)) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			pump(10);
		}
	}

	private static void pump(long millis) {
		long end = System.currentTimeMillis() + millis;
		do {
			// Runs the main looper's queued work, then sleeps 2 ms so the game thread can
			// progress, at least once and until the time is up.
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(2);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		} while (System.currentTimeMillis() < end);
	}

}
