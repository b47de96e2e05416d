/*
 * Shows one game level full screen: the level number comes from the launching intent's "level"
 * extra (0 when absent), a BrikerView for it is wrapped in a RelativeLayout, and when the activity
 * is destroyed the view is told to stop its game thread.
 */
package pellario.app;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.widget.RelativeLayout;

public class Briker2Activity extends CommonActivity {
	private static final int VIEW_ID = 284244;
	
	private BrikerView view = null;
	private RelativeLayout layout = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFormat(PixelFormat.RGBA_8888);

		maximize();

		Intent intent = getIntent();
		int levelNr = intent.getIntExtra("level", 0);

		//create the layout
		layout = new RelativeLayout(this);
		view = new BrikerView(this, levelNr);
		view.setId(VIEW_ID);
		layout.addView(view);
		setContentView(layout);

	}

	protected void onChangeActivity() {
		finish();
	}
	
	public void onDestroy() {
		exitGame();
		super.onDestroy();
	}
	
	public void onInitLevel(int levelNr) {
		
	}
	
	/**
	 * Clearing view afterwards makes any later call do nothing.
	 */
	private void exitGame() {
		if(view != null) {
			view.exitGame();
			view = null;
		}
	}

}
