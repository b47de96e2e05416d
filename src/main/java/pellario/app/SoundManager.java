/*
 * Plays the game's short sound effects through a SoundPool, its background music through a
 * MediaPlayer and its vibrations through the system Vibrator, all from one shared instance.
 * loadSound must run first: it stores the Context, builds the pool and fetches the vibrator, and
 * until then effects are skipped and music calls do nothing. The flags sound, sfx and vibration
 * each control one channel on their own. When a track finishes, its completion callback advances
 * currentTrack and builds a new player, so the four tracks play in a cycle.
 */
package pellario.app;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Vibrator;

import pellario.briker2.R;

public class SoundManager {
	/**
	 * Set by the constructor itself, so the first getInstance call creates it and every later call
	 * returns that same object.
	 */
	private static SoundManager manager = null;
	/**
	 * Stored by loadSound; playMusic does nothing while it is null.
	 */
	private Context context;
	private boolean sound = true;
	private boolean sfx = true;
	private boolean vibration = true;
	private SoundPool sounds;
	/**
	 * Sample IDs returned by SoundPool.load and passed to play; they stay 0 until loadSound runs.
	 */
	private int block_sound_up, block_sound_bottom, block_sound_left, block_die,
			plate_goal, plate_spring, plate_fragile, plate_wood, plate_bridge,
			plate_teleport1, plate_teleport2, click;
	private MediaPlayer mp;
	/**
	 * Index into the track list in playMusic, kept within 0 to 3; playGame treats 0 as the
	 * starting track and moves to 1.
	 */
	private int currentTrack = 0;
	private Vibrator vibrator;

	private SoundManager() {
		manager = this;
	}

	public static SoundManager getInstance() {
		// Returns the existing instance if there is one; otherwise the private constructor stores
		// the new object in manager.
		return manager != null ? manager : new SoundManager();
	}

	public boolean getSound() {
		return sound;
	}

	public void setSound(boolean sound) {
		// Acts only on a real change, so setting the same value again does not restart the current
		// track.
		if (this.sound != sound) {
			this.sound = sound;
			if (!sound) {
				stopMusic();
			} else {
				playMusic();
			}
		}
	}

	public boolean getSFX() {
		return sfx;
	}

	public void setSFX(boolean sfx) {
		this.sfx = sfx;
	}

	public boolean getVIBRATE() {
		return vibration;
	}

	public void setVIBRATE(boolean vibration) {
		this.vibration = vibration;
	}

	/**
	 * Stops any player and resets to track 0 before building the pool, so a second call starts
	 * music again from the first track.
	 */
	public void loadSound(Context context) {
		this.context = context;
		this.stopMusic();
		this.currentTrack = 0;
		// Allows up to 13 effects at once on the music stream.
		this.sounds = new SoundPool(13, AudioManager.STREAM_MUSIC, 0);
		// The third argument to load is the priority; the effects get 1 to 12 in this order.
		this.block_sound_up = sounds.load(context, R.raw.chop1, 1);
		this.block_sound_bottom = sounds.load(context, R.raw.chop2, 2);
		this.block_sound_left = sounds.load(context, R.raw.chop3, 3);
		this.block_die = sounds.load(context, R.raw.die_sure, 4);
		this.plate_goal = sounds.load(context, R.raw.goalplate, 5);
		this.plate_spring = sounds.load(context, R.raw.spring, 6);
		this.plate_fragile = sounds.load(context, R.raw.fragile, 7);
		this.plate_wood = sounds.load(context, R.raw.wood, 8);
		this.plate_bridge = sounds.load(context, R.raw.bridge, 9);
		this.plate_teleport1 = sounds.load(context, R.raw.tel1, 10);
		this.plate_teleport2 = sounds.load(context, R.raw.tel2, 11);
		this.click = sounds.load(context, R.raw.click_s, 12);
		vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
	}

	private final void playSFX(int sound_id) {
		// Effects default to volume 0.3 on both channels; the click passes 0.2.
		playSFX(sound_id, 0.3f);
	}

	private final void playSFX(int sound_id, float volume) {
		// The pool is null before loadSound and after release, and then the effect is skipped.
		// Plays at priority 1, with no loop and at normal rate.
		if (sounds != null)
			sounds.play(sound_id, volume, volume, 1, 0, 1f);
	}

	public void playClick() {
		// Vibration and sound are checked separately: with vibration on and sfx off, a click still
		// vibrates for 20 ms.
		if (vibration && vibrator != null)
			vibrator.vibrate(20);
		if (sfx)
			playSFX(click, 0.2f);
	}

	public void playTel2Plate() {
		if (vibration && vibrator != null)
			vibrator.vibrate(200);
		if (sfx)
			playSFX(plate_teleport2);
	}

	public void playTel1Plate() {
		if (vibration && vibrator != null)
			vibrator.vibrate(200);
		if (sfx)
			playSFX(plate_teleport1);
	}

	public void playBridgePlate() {
		if (vibration && vibrator != null)
			vibrator.vibrate(200);
		if (sfx)
			playSFX(plate_bridge);
	}

	/**
	 * Wood and fragile plates only play a sound and never vibrate.
	 */
	public void playWoodPlate() {
		if (sfx)
			playSFX(plate_wood);
	}

	public void playFragilePlate() {
		if (sfx)
			playSFX(plate_fragile);
	}

	public void playSpringPlate() {
		if (vibration && vibrator != null)
			vibrator.vibrate(100);
		if (sfx)
			playSFX(plate_spring);
	}

	public void playGoalPlate() {
		if (vibration && vibrator != null) {
			// Pattern: no delay, vibrate for 100 ms, then pause for 500 ms; -1 plays it once with
			// no repeat.
			long[] pattern = { 0, 100, 500 };
			vibrator.vibrate(pattern, -1);
		}
		if (sfx)
			playSFX(plate_goal);
	}

	public void playDie() {
		if (vibration && vibrator != null)
			vibrator.vibrate(500);
		if (sfx)
			playSFX(block_die);
	}

	public void playBlocUP() {
		if (vibration && vibrator != null)
			vibrator.vibrate(20);
		if (sfx)
			playSFX(block_sound_up);
	}

	public void playBlocBOTTOM() {
		if (vibration && vibrator != null)
			vibrator.vibrate(40);
		if (sfx)
			playSFX(block_sound_bottom);
	}

	public void playBlocLEFT() {
		if (vibration && vibrator != null)
			vibrator.vibrate(40);
		if (sfx)
			playSFX(block_sound_left);
	}

	public void playGame() {
		// The first call moves from track 0 to track 1 and starts it. Later calls start music only
		// when no player exists, so a track that is already playing keeps going.
		if (currentTrack == 0) {
			currentTrack = 1;
			playMusic();
		} else if (mp == null) {
			playMusic();
		}
	}

	public void stopMusic() {
		if (mp != null) {
			try {
				// Errors from release are printed and swallowed; the field is cleared either way,
				// so the next playMusic builds a new player.
				mp.release();
			} catch (Exception e) {
				e.printStackTrace();
			}
			mp = null;
		}
	}

	public void resumeMusic() {
		// Starts the current track from its beginning, since stopMusic discards the player instead
		// of pausing it.
		if (mp == null) {
			playMusic();
		}
	}

	private void playMusic() {
		if (context != null) {
			// Destroy the previous MediaPlayer object
			stopMusic();

			// Create a new MediaPlayer object if sound is enabled.
			if (sound) {
				// The order the tracks play in; currentTrack indexes this array.
				final int[] music_id = { R.raw.first_s, R.raw.second_s,
						R.raw.third_s, R.raw.four_s };
				try {
					// MediaPlayer.create returns null on failure, which the check below handles;
					// exceptions are printed and leave mp null.
					mp = MediaPlayer.create(this.context, music_id[currentTrack]);
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (mp != null) {
					mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
						@Override
						public void onCompletion(MediaPlayer mp) {
							// Advances with wraparound: after track 3 it becomes (3 + 1) % 4 = 0.
							// playMusic then builds the player for the next track.
							currentTrack = (currentTrack + 1) % music_id.length;
							mp.release();
							playMusic();
						}
					});
					mp.start();
				}
			}
		}
	}

	public final void release() {
		// After this, every effect is skipped until loadSound builds a new pool.
		this.sounds.release();
		this.sounds = null;
	}
}
