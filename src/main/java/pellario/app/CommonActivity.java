/*
 * Base for the game's activities that applies the zoom enter and exit animations on every resume,
 * before the superclass resume runs.
 */
package pellario.app;

import pellario.briker2.R;

public abstract class CommonActivity extends GenericActivity {
	
	public CommonActivity() {
		super();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		overridePendingTransition(this, R.anim.zoom_enter, R.anim.zoom_exit);
		super.onResume();
	}

}
