package pellario.app;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.View.OnTouchListener;

import pellario.briker.engine.Block;
import pellario.briker.engine.Block.Move;
import pellario.briker.engine.Block.State;
import pellario.briker.engine.BlockListener;
import pellario.briker.engine.GoalPlate;
import pellario.briker.engine.Plate;
import pellario.briker.graphics.BitmapHolder;
import pellario.briker.graphics.FPSWidget;
import pellario.briker.graphics.Pixiedust;
import pellario.briker.graphics.TutorialMC;
import pellario.briker.graphics.World;
import pellario.briker.levels.Level;
import pellario.briker.levels.LevelXML;
import pellario.briker2.R;
import pellario.graphics.FaderObject;

import java.io.InputStream;

/**
 * game handler class
 */
public class BrikerThread 
		extends Thread
		implements OnTouchListener, BlockListener {

	//minimum duration of a frame in milliseconds
	static final int SKIP_TICKS = 1000 / 25;

	//the last time the game was drawn
	private long time = 0;

	//the surface handler
	private final SurfaceHolder surfaceHolder;

	//the bitmap holder class and low level images
	private BitmapHolder bitmapHolder;

	//the world and level class
	private World world;
	private Level level;
	private Block block;
	private TutorialMC tutorial;

	//the activity implementing the game
	private Briker2Activity context;

	//the dimensions of the working area
	private int width;
	private int height;
	private int levelNr;
	
	//whether the game is paused
	private boolean isPaused = false;

	//the pixiedust class to handle moving blocks with your finger
	private Pixiedust pixiedust;
	private LevelScaler levelScaler;
	private FaderObject fade;
	private ProgressDialog progDialog;

	private Controller controller;

	private boolean isRunning = false;
	private boolean gameOver;

	/**
	 * the game handler class
	 *
	 * @param surfaceHolder
	 *            the surfaceHolder to be used
	 * @param context
	 *            the activity implementing the game
	 */
	public BrikerThread(SurfaceHolder surfaceHolder, final Briker2Activity context,
			BitmapHolder bitmapHolder, int levelNr) {
		this.surfaceHolder = surfaceHolder;
		this.bitmapHolder = bitmapHolder;
		world = null;
		level = null;
		block = null;
		tutorial = null;
		this.context = context;
		height = 0;
		width = 0;
		this.levelNr = levelNr;
		pixiedust = null;
		levelScaler = null;
		BrikerApplication app = BrikerApplication.getApp(context);
		// Swipe or button mode is fixed when the thread is built. getApp must not return null
		// here, or this line throws.
		controller = new Controller(app.isUseSwipe());
		controller.setThread(this);

		Paint paint = new Paint();
		paint.setColor(Color.BLACK);
		// The black fader drives level changes. Fading out reloads or restarts the level. Fading
		// in ends by hiding the overlay.
		fade = new FaderObject(paint) {

			@Override
			protected void onFadeIn() {
				setVisible(false);
			}

			@Override
			protected void onFadeOut() {
				if(BrikerThread.this.level == null) //we need to load the level first if it hasn't been loaded yet
					loadLevel(BrikerThread.this.levelNr);
				else
					initWorld();
			}

		};
	}

	/**
	 * get the block associated with this game
	 *
	 * @return the block of this game or null if not set yet
	 */
	public Block getBlock() {
		return block;
	}

	/**
	 * show or hide the loading dialog
	 *
	 * @param isShow
	 *            if true means we show the dialog otherwise we hide it
	 */
	private void showLoading(final boolean isShow) {
		context.runOnUiThread(new Runnable() {
			public void run() {
				if(isShow) {
					// Any dialog still showing is dismissed first, so two are never stacked.
					if(progDialog != null) {
						progDialog.dismiss();
					}
					progDialog = new ProgressDialog(context);
					progDialog.setIndeterminate(true);
					progDialog.setMessage(BrikerApplication.getInstance().getString(R.string.loading));
					progDialog.show();			
				} else {
					if(progDialog != null) {
						progDialog.dismiss();
						progDialog = null;
					}
				}
			}
		});
	}

	/**
	 * load up the level specified by the ordinal number of level
	 *
	 * @param levelNr
	 *            which level to load
	 */
	private void loadLevel(final int levelNr) {

		try {
			// With block null, doDraw paints black and onTouch ignores input while the level
			// loads.
			world = null;
			block = null;
			showLoading(true);

			// Parsing runs off the game loop, so frames keep drawing while assets load.
			Thread t = new Thread() {
				public void run() {
					final String levelName = BrikerApplication.getApp(context).getLevelName(levelNr);
					
					try {

						// A null name means levelNr is past the last level.
						if(levelName == null) {
							finishedAllLevels();
							return;
						}

						//go to the assets directory and open the file
						final InputStream is = context.getAssets().open(levelName);
						Level lvl;
						try {
							lvl = LevelXML.loadXml(is);
						} finally {
							is.close();
						}
						lvl.setLevel(levelNr, BrikerApplication.getApp(context).getLevelsNum()); //here we pass the info about which level we're at
						level = lvl;

						// initLevel builds no world while the size is unknown or the surface is
						// portrait.
						initLevel();

					} catch (Exception e) {
						// On a parse or asset failure, world and block stay null and the screen
						// stays black.
						e.printStackTrace();
					} 

					// When all levels are finished, finishedAllLevels has already dismissed the
					// dialog.
					if(levelName != null)
						showLoading(false);

				}
			};

			t.start();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The game is completely finished. Call endgame activity.
	 */
	protected void finishedAllLevels() {

		// The dialog is captured before the field is cleared, because the runnable runs later on
		// the UI thread.
		final ProgressDialog prog = progDialog;

		context.runOnUiThread(new Runnable() {
			public void run() {
				if(prog != null)
					prog.dismiss();
			}
		});
		progDialog = null;
		// gameOver stops updates and move handling. The loop is stopped last: once it exits,
		// cleanUp clears context.
		gameOver = true;
		context.launchActivity(EndOfGameActivity.class);
		context.finish();
		setRunning(false);
	}
	
	/**
	 * set the size of our thread's working area
	 *
	 * @param width
	 *            the width of the working area in pixels
	 * @param height
	 *            the height of the working area in pixels
	 */
	public void setSize(int width, int height) {
		this.width = width;
		this.height = height;
	}

	/**
	 * set the running state of the thread
	 *
	 * @param isRunning
	 *            if true it means the thread will run
	 */
	public void setRunning(boolean isRunning) {
		this.isRunning = isRunning;
	}

	/**
	 * set the paused state of the thread. if it was paused, this will resume it
	 *
	 * @param isPaused
	 *            if true it means the thread will be paused
	 */
	public synchronized void setPaused(boolean isPaused) {
		this.isPaused = isPaused;

		// A paused loop is blocked in wait() inside pauseGame, and this notify wakes it.
		if (!isPaused) {
			try {
				notify();
			} catch(Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * check if it needs to be paused and then pause it
	 *
	 * @return true if the thread waited while paused
	 */
	private synchronized boolean pauseGame() {
		// The thread waits on its own monitor. Returning true makes the loop check isRunning and
		// isPaused again before drawing. If the wait is interrupted, false is returned and the
		// frame goes ahead.
		if (isPaused) {
			try {
				wait();
				return true;
			} catch(Exception e) {
				e.printStackTrace();
			}
		}

		return false;
	}

	/**
	 * is the thread is running?
	 *
	 * @return true if it's running
	 */
	public boolean isRunning() {
		return isRunning;
	}

	/**
	 * get this game's controller
	 *
	 * @return the game's controller
	 */
	public Controller getController() {
		return controller;
	}

	/**
	 * the main game loop
	 */
	@Override
	public void run() {
		// Loading starts here, on its own background thread, once setSize has given the size that
		// initWorld needs.
		loadLevel(this.levelNr);

		FPSWidget fpsWidget = new FPSWidget(bitmapHolder.displayMetrics);
		fpsWidget.setX(5.0f);
		fpsWidget.setY(5.0f);
		fpsWidget.setVisible(false);

		while (isRunning) {
			if(pauseGame())
				continue;

			updateGame();

			Canvas c = null;
			try {
				c = surfaceHolder.lockCanvas(null);
				// lockCanvas gives null while the surface is unavailable. The frame is skipped
				// without updating time.
				if(c == null)
					continue;
				
				synchronized (surfaceHolder) {
					doDraw(c);
					fpsWidget.draw(c);
				}

			} catch(Exception e) {
				e.printStackTrace();

			} finally {
				// Only a canvas that was actually locked is posted.
				if(c != null) {
					surfaceHolder.unlockCanvasAndPost(c); 
				}						
			}

			long now = System.currentTimeMillis();
			long time_to_compute = now - time;
			time = now;
			fpsWidget.addTime(time_to_compute);

			// Sleep for the rest of the frame if it was too short.
			if (time_to_compute > 0 && time_to_compute < SKIP_TICKS) {
				try {
					sleep(SKIP_TICKS - time_to_compute);
				} catch(Exception e) {
					e.printStackTrace();
				}
			}

		} //end of while(isRunning)
		
		// Runs on this thread after the loop ends, so the view's join() also waits for the
		// cleanup.
		cleanUp();
		
	} //end of run()

	/**
	 * update the state of our game
	 */
	private void updateGame() {
		// After a win or a loss, input no longer produces moves.
		if(!gameOver) {
			controller.runMoveEvents();
			applyMove();
		}
	}

	/**
	 * do our move
	 */
	private void applyMove() {
		if(block != null)
			block.applyMove();
	}

	/**
	 * Drawing to the supplied canvas object
	 *
	 * @param canvas
	 *            the canvas to draw onto
	 */
	private void doDraw(Canvas canvas) {
		// A null block means no level is ready yet.
		if(block == null)
			canvas.drawColor(Color.BLACK);
		else {

			world.drawBackground(canvas); //this draws the background

			// levelScaler exists only when the world is larger than the surface. The level is then
			// drawn onto an auxiliary canvas and scaled onto the screen.
			if(levelScaler == null)
				world.draw(canvas); //this draws all the game elements
			else {
				levelScaler.clear();
				world.draw(levelScaler.getCanvas()); //this draws the level into the auxilliary canvas
				levelScaler.draw(canvas); //this draws the scaled level onto the canvas
			}

			//draw the tutorial handler
			tutorial.draw(canvas);

			//draw pixiedust if need be
			if(pixiedust != null)
				pixiedust.draw(canvas);

			//draw the fader block on top of everything
			fade.draw(canvas);

		} //end of if(there is an active block)

	} //end of doDraw()

	/**
	 * move the block leftward
	 */
	public void goToLeft() {
		// These movement methods need a loaded level; block is null while loading.
		block.moveLeft();
	}

	/**
	 * move the block rightward
	 */
	public void goToRight() {
		block.moveRight();
	}

	/**
	 * move the block upward
	 */
	public void goUp() {
		block.moveUp();
	}

	/**
	 * move the block downward
	 */
	public void goDown() {
		block.moveDown();
	}


	@Override
	public void beginMove(Block.State newState, Move move) {
		if(!gameOver) {
			final Plate a = level.getPlate(block.getI(),  block.getJ());
			boolean canSupport = false;

			Plate b = null;
			// b is the second cell: one row down for NS, one column right for WE. For UP it stays
			// null and is never used.
			if(newState == Block.State.NS)
				b = level.getPlate(block.getI() + 1, block.getJ());
			else if(newState == Block.State.WE)
				b = level.getPlate(block.getI(), block.getJ() + 1);

			if(newState == Block.State.UP) { //block is standing
				canSupport = a.endSupportFull(block);
			} else { //block is lying down vertically or horizontally
				//both plates are always notified
				canSupport = a.endSupportHalf(block, b);
				canSupport = b.endSupportHalf(block, a) && canSupport;
			}
			
			//we must verify if we can support the new state
			if(!canSupport) //we can't support the new state! fail!
				failLevel();

			// Depth order is recomputed because the cells the block covers have changed.
			world.scheduleUpdateDepth();

		} //end of if(!gameOver)
		
	} //end of beginMove()

	/**
	 * this is where we see what happens after a move. a final view of things and if it's valid
	 */
	@Override
	public void endMove(Block.State newState) {

		if(!gameOver) {
			SoundManager sm = SoundManager.getInstance();
			final Plate a = level.getPlate(block.getI(),  block.getJ());
			boolean canSupport = false;

			Plate b = null;
			if(newState == Block.State.NS) {
				sm.playBlocBOTTOM();
				b = level.getPlate(block.getI() + 1,  block.getJ());
			} else if(newState == Block.State.WE) {
				sm.playBlocLEFT();
				b = level.getPlate(block.getI(),  block.getJ() + 1);
			}

			if(newState == Block.State.UP) { //block is standing
				sm.playBlocUP();
				canSupport = a.beginSupportFull(block);
			} else {
				//both plates are always notified
				canSupport = a.beginSupportHalf(block, b);
				canSupport = b.beginSupportHalf(block, a) && canSupport;
			}

			//we must verify if we can support the new state
			if(!canSupport) { //we can't support the new state! fail!
				sm.playDie();
				failLevel();

			}
			else if(a instanceof GoalPlate //we're on the ending plate AND are standing up 
					&& newState == Block.State.UP) {
				sm.playGoalPlate();
				completeLevel();
			} else
				applyMove();

			world.scheduleUpdateDepth();
			tutorial.fadeOut();

		} //end of if(!gameOver)
	}

	/**
	 * The block failed but this is the initial notification. Let's wait to get a final fail state
	 * to make another notification.
	 */
	@Override
	public void failBlock(Block.State failState, boolean begin) {
		// Only the final notification starts the fade. Because level is still set, onFadeOut
		// rebuilds the world of the same level.
		if(!begin)
			fade.fadeOut(15);
	}

	/**
	 * we got the notification from the block. time to kill the current level and load up a new one
	 */
	@Override
	public void advanceBlock(boolean begin) {
		if(!begin) {
			if(level != null) {
				level.cleanUp();
			}
			// With level null, the fader's onFadeOut loads levelNr instead of restarting.
			level = null;

			levelNr = levelNr + 1;

			LevelDataStore dataStore = LevelDataStore.getInstance(context);
			dataStore.setLevel(context, levelNr);
			fade.fadeOut(15);
		}
	}

	/**
	 * play the teleport sounds
	 */
	@Override
	public void teleportBlock(boolean begin) {
		world.scheduleUpdateDepth();
		SoundManager sm = SoundManager.getInstance();
		if(begin)
			sm.playTel1Plate();
		else
			sm.playTel2Plate();
	}

	/**
	 * initialize our level
	 *
	 * @postcondition world, tutorial and block are not null if the width is at least the height and both are bigger than 0
	 */
	public void initLevel() {

		initWorld();
		
		//notify the activity
		if(context != null)
			context.onInitLevel(level.getLevel());

	}

	/**
	 * get the world class
	 *
	 * @return the world class
	 */
	public World getWorld() {
		return world;
	}

	/**
	 * initialize the world
	 */
	public void initWorld() {
		// A zero size or a portrait surface returns early. block then stays null, and only black
		// is drawn.
		if(width > 0 && height > 0) {

			if(width < height)
				return;

			World.computeOffsetsPixels(context.getResources().getDisplayMetrics());
			//create the world
			world = new World(bitmapHolder, level, width, height, context);
			levelScaler = null;
			RectF worldSize = world.getSize();
			// Example: a world 900 pixels wide on an 800-pixel surface gets a LevelScaler; a world
			// that fits is drawn directly.
			if(worldSize.right - worldSize.left > width 
					|| worldSize.bottom - worldSize.top > height)
				levelScaler = new LevelScaler(worldSize, width, height);

			//init the tutorial
			tutorial = new TutorialMC(bitmapHolder, level.getTutorial(), level);  

			Bitmap helpMove = getMoveBmp(tutorial.isFirst());

			// Centers the help in the horizontal margin: a world 600 wide on a surface 800 wide
			// gives (800 - 600) / 2 = 100.
			tutorial.setMoveHelp(helpMove, (int)(width - (worldSize.right - worldSize.left)) / 2);

			//create the block
			block = world.getBlock();
			block.addListener(this);

			//set up the controller buttons
			controller.setupButtons(width, height);

			if(controller.isUseSwipe()) {
				// On a restart, the previous Pixiedust is cleared before it is replaced.
				if(pixiedust != null)
					pixiedust.clear();
				pixiedust = new Pixiedust(bitmapHolder, width, height);
			} else
				pixiedust = null;

			// gameOver is reset only after a new world and block exist, so moves resume only then.
			gameOver = false;
			fade.fadeIn(15);

			SoundManager sm = SoundManager.getInstance();
			sm.playGame();
		}

	}

	/**
	 * see what help to put up
	 *
	 * @param isFirstMove
	 *            is this the first move of the level?
	 * @return the bitmap
	 */
	private Bitmap getMoveBmp(boolean isFirstMove) {
		// Help is shown only for the first move, and only as a swipe image; button mode gets none.
		if(!isFirstMove)
			return null;
		
		Bitmap helpMove;
		if(controller.isUseSwipe()) {
			helpMove = BitmapFactory.decodeResource(context.getResources(), R.drawable.tut_move_swipe);
		} else {
			helpMove = null;
		}
		
		return helpMove;
	}

	/**
	 * level finished successfully
	 */
	public void completeLevel() {
		// gameOver is set first, so beginMove and endMove ignore further callbacks during the win
		// animation.
		gameOver = true;
		block.advance(true);
	}

	/**
	 * level failed
	 */
	public void failLevel() {
		// gameOver is set first, so beginMove and endMove ignore further callbacks during the fail
		// animation.
		gameOver = true;
		block.fail(true);
	}

	/**
	 * handle various on tap events
	 */
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// While loading, the touch is not consumed.
		if(block == null)
			return false;

		controller.onTouch(view, event);

		if(pixiedust != null) { //pixiedust is only set when swipe is used
			pixiedust.onTouch(view, event);
		}

		return true;
	}


	/**
	 * clean up the object
	 */
	private void cleanUp() {
		if(pixiedust != null)
			pixiedust.clear();
		if(world != null)
			world.cleanUp();
		if(level != null)
			level.cleanUp();
		if(tutorial != null)
			tutorial.cleanUp();
		
		pixiedust = null;
		world = null;
		level = null;
		controller = null;
		fade = null;
		levelScaler = null;
		tutorial = null;
		context = null;
		
		System.gc();		
	}

}
