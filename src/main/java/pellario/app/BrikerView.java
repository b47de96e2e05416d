/*
 * A SurfaceView that owns the game thread for one level. The constructor gets the shared
 * BitmapHolder, loading it only when the application has none cached yet, and registers for
 * surface callbacks. The first surfaceChanged with a landscape size creates and starts a
 * BrikerThread, which also handles touches; destroying the surface pauses the thread and creating
 * it again resumes it. Key presses go to the thread's controller once a block exists, and exitGame
 * stops the loop and waits for the thread to end.
 */
package pellario.app;

import android.app.ProgressDialog;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import pellario.briker.graphics.BitmapHolder;
import pellario.briker2.R;

public class BrikerView extends SurfaceView 
		implements SurfaceHolder.Callback {

	private final SurfaceHolder surfaceHolder;
	private BitmapHolder bitmapHolder = null;
	private Briker2Activity context;
	private BrikerThread brikerThread = null;
	private int levelNr;

	public BrikerView(final Briker2Activity context, int levelNr) {
		super(context);
		this.context = context;
		this.levelNr = levelNr;

		loadImages();

		setFocusableInTouchMode(true);
		setFocusable(true);
		requestFocus();

		surfaceHolder = getHolder();
		surfaceHolder.addCallback(this);
	}

	private void loadImages() {
		bitmapHolder = BrikerApplication.getApp(context).bitmapHolder;
		if(bitmapHolder == null) {
			final ProgressDialog progDialog = new ProgressDialog(context);
			progDialog.setIndeterminate(true);
			progDialog.setMessage(context.getString(R.string.loading));
			showLoading(progDialog, true);
			bitmapHolder = ResourceLoader.loadImages(context);
			BrikerApplication.getApp(context).bitmapHolder = bitmapHolder;
			showLoading(progDialog, false);
		}
	}

	private void showLoading(final ProgressDialog progDialog, final boolean isShow) {
		context.runOnUiThread(new Runnable() {
			public void run() {
				if(progDialog != null) {
					if(isShow)
						progDialog.show();
					else
						progDialog.dismiss();
				}
			}
		});
	}

	
	/**
	 * Size, running and unpaused state are set before start so the loop sees them from its first
	 * pass; run() needs the size before it loads the level.
	 */
	private Thread createThread(int width, int height) {
		brikerThread = new BrikerThread(surfaceHolder, context, bitmapHolder, levelNr);
		brikerThread.setSize(width, height);
		brikerThread.setRunning(true);
		brikerThread.setPaused(false);
		this.setOnTouchListener(brikerThread);
		brikerThread.start();

		return brikerThread;		
	}
	
	private void reviveThread() {
		// pauseGame waits on the thread object, so notifyAll under its lock wakes any paused loop
		// in addition to the notify done by setPaused.
		synchronized(brikerThread) {
			brikerThread.setPaused(false);
			try {
				brikerThread.notifyAll();
			} catch(Exception e) {
				e.printStackTrace();
			}
		}				
	}
	
	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		if(brikerThread != null)
			reviveThread();
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		if(brikerThread == null) {
			// Only landscape sizes start the game: 800x480 starts it, while 480x800 waits for a
			// later change.
			if(width > height && height > 0)
				createThread(width, height);
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		if(brikerThread != null)
			brikerThread.setPaused(true);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(brikerThread == null || brikerThread.getBlock() == null) //the activity is still loading / down
			return super.onKeyDown(keyCode, event);

		//we handle this in the controller
		if(brikerThread.getController().onKeyDown(keyCode, event))
			return true;

		return super.onKeyDown(keyCode, event);
	}

	public void exitGame() {
		context = null;
		if(brikerThread != null) {
			boolean retry = true;
			brikerThread.setRunning(false);
			// Clearing isRunning ends the loop after its current frame; reviving first keeps a
			// paused thread from staying in wait(), so join can return. The loop retries until
			// join finishes without an exception such as an interrupt.
			while (retry) {
				try {
					reviveThread();
					brikerThread.join();
					System.gc();
					retry = false;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			brikerThread = null;
		}

	}

}
