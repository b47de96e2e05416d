package pellario.app;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Switch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;

import pellario.briker2.R;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = DisplaySurfaceShadow.class)
public class SettingsTest {

	@Test
	public void choicesApplyAtOnceAndAreKeptForTheNextStart() {
		BrikerApplication app = (BrikerApplication) RuntimeEnvironment.getApplication();
		SoundManager sound = app.getSoundManager();
		SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();

		// Turning buttons on also turns swipe off through the paired listeners; sfx and vibration
		// start on, so one click turns each off.
		settings.findViewById(R.id.buttons_switch).performClick();
		settings.findViewById(R.id.sfx_switch).performClick();
		settings.findViewById(R.id.vibrate_switch).performClick();
		assertTrue(app.isUseButtons());
		assertFalse(((Switch) settings.findViewById(R.id.swing_switch)).isChecked());
		assertFalse(sound.getSFX());

		// The live values are changed first, so the checks after loadSettings pass only if the
		// saved values were read back.
		app.setUseSwipe(true);
		sound.setSFX(true);
		sound.setVIBRATE(true);
		SettingsActivity.loadSettings(app);
		assertTrue(app.isUseButtons());
		assertFalse(sound.getSFX());
		assertFalse(sound.getVIBRATE());
		assertTrue(sound.getSound());

		// A game started now takes D-pad keys, which only a Controller in button mode does.
		ActivityController<Briker2Activity> game = Robolectric.buildActivity(Briker2Activity.class).setup();
		View view = game.get().findViewById(284244);
		((DisplaySurfaceShadow) Shadow.extract(view)).getScreen().show();
		long end = System.currentTimeMillis() + 20000;
		// onKeyDown is retried, with the main looper run between tries, until it reports the key
		// handled or 20 seconds pass.
		while (!view.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT,
				new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT))) {
			assertTrue("the game took no key", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idle();
			SystemClock.sleep(10);
		}
		game.pause().stop().destroy();
	}

}
