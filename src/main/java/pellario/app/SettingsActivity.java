/*
 * Settings screen for music, effects, vibration and the control scheme. onCreate sets each switch
 * from the current SoundManager or BrikerApplication state. Each listener then applies its change
 * to that state and calls saveSettings, which writes the switch states and the swipe flag to one
 * SharedPreferences file. loadSettings reads the same keys back into SoundManager and the
 * application, so the key names in both methods must match.
 */
package pellario.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.Switch;

import pellario.briker2.R;

/**
 * Music, effects, vibration and the controls. Each change applies at once and is kept in
 * SharedPreferences; loadSettings applies the kept values at the app's start.
 */
public class SettingsActivity extends CommonActivity {

	/**
	 * Name of the preferences file shared by saveSettings and loadSettings; renaming it loses the
	 * kept settings.
	 */
	private static final String PREFS_NAME = "Briker2Settings";

	private Switch music_switch, sfx_switch, vibrate_switch, swing_switch, buttons_switch;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		maximize();

		setContentView(R.layout.settings);

		final BrikerApplication app = BrikerApplication.getApp(this);
		final SoundManager soundManager = app.getSoundManager();

		music_switch = (Switch) findViewById(R.id.music_switch);
		// The switch is set before its listener is attached, so opening the screen fires no
		// listener and saves nothing.
		music_switch.setChecked(soundManager.getSound());
		music_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton button, boolean isChecked) {
				soundManager.setSound(isChecked);
				saveSettings();
			}
		});

		sfx_switch = (Switch) findViewById(R.id.sfx_switch);
		sfx_switch.setChecked(soundManager.getSFX());
		sfx_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton button, boolean isChecked) {
				soundManager.setSFX(isChecked);
				saveSettings();
			}
		});

		vibrate_switch = (Switch) findViewById(R.id.vibrate_switch);
		vibrate_switch.setChecked(soundManager.getVIBRATE());
		vibrate_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton button, boolean isChecked) {
				soundManager.setVIBRATE(isChecked);
				saveSettings();
			}
		});

		// Swipe and buttons exclude each other: turning one on turns the other off.
		swing_switch = (Switch) findViewById(R.id.swing_switch);
		swing_switch.setChecked(app.isUseSwipe());
		swing_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton button, boolean isChecked) {
				app.setUseSwipe(isChecked);
				// Setting the other switch fires its listener, which sets this one to the value it
				// already has; CompoundButton only calls back on a real change, so the pair
				// settles after one round. For example, swipe on sets buttons off, which calls
				// setUseButtons(false) and re-checks swipe with no further callback.
				buttons_switch.setChecked(!isChecked);
				saveSettings();
			}
		});

		buttons_switch = (Switch) findViewById(R.id.buttons_switch);
		buttons_switch.setChecked(app.isUseButtons());
		buttons_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton button, boolean isChecked) {
				app.setUseButtons(isChecked);
				swing_switch.setChecked(!isChecked);
				saveSettings();
			}
		});
	}

	private void saveSettings() {
		// commit writes before the method returns, so a loadSettings call right after sees the new
		// values.
		SharedPreferences.Editor editor = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
		editor.putBoolean("music", music_switch.isChecked());
		editor.putBoolean("sfx", sfx_switch.isChecked());
		editor.putBoolean("vibrate", vibrate_switch.isChecked());
		editor.putBoolean("swipe", BrikerApplication.getApp(this).isUseSwipe());
		editor.commit();
	}

	/**
	 * Everything is on, and swipe is used, when nothing was saved.
	 */
	public static void loadSettings(Context context) {
		SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		SoundManager soundManager = SoundManager.getInstance();
		soundManager.setSound(settings.getBoolean("music", true));
		soundManager.setSFX(settings.getBoolean("sfx", true));
		soundManager.setVIBRATE(settings.getBoolean("vibrate", true));
		BrikerApplication.getApp(context).setUseSwipe(settings.getBoolean("swipe", true));
	}

}
