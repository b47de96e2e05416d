/*
 * Holds the game's process-wide state in a serializable structure: the level list, the count of
 * blocked levels, the level progress store, the swipe-or-buttons input choice and the sound
 * manager, the last two transient. onCreate records the singleton and package name, restores
 * settings and saved level progress, then loads sounds. The level list is filled lazily: when it
 * is still null, getLevels calls ResourceLoader.loadLevelList and returns whatever data.levels
 * holds afterwards.
 */
package pellario.app;

import android.app.Application;
import android.content.Context;

import pellario.briker.graphics.BitmapHolder;

import java.io.Serializable;
import java.util.List;

public class BrikerApplication extends Application {
	
	static class DataStructure implements Serializable {
		private static final long serialVersionUID = 6355151973558509659L;
		
		public List<String> levels;
		public int levelsBlocked;
		public LevelDataStore dataStore;
		/**
		 * Transient fields are skipped when the structure is serialized; the constructor defaults
		 * input to swipe.
		 */
		public transient boolean useSwipe;
		public transient SoundManager soundManager;
		
		public DataStructure() {
			levels = null;
			levelsBlocked = 0;
			dataStore = null;
			useSwipe = true;
			soundManager = null;
		}
	}
	
	private DataStructure data;
	private static BrikerApplication instance = null;
	public BitmapHolder bitmapHolder;
	
	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		Util.PACKAGE_NAME = getApplicationContext().getPackageName();
		restore(this);
		// After restore, so the settings it applies start no music before a screen is shown.
		getSoundManager().loadSound(this);
	}
	
	public BrikerApplication() {
		data = new DataStructure();
		data.soundManager = SoundManager.getInstance();
		data.dataStore = new LevelDataStore();
		data.levels = null;
		data.levelsBlocked = 0;
		bitmapHolder = null;
	}
	
	public static BrikerApplication getInstance() {
		return instance;
	}
	
	public final void restore(Context context) {
		SettingsActivity.loadSettings(context);
		data.dataStore.readLevel(context);
	}
	
	public final void setLevels(List<String> levels, int blocked) {
		data.levels = levels;
		data.levelsBlocked = blocked;
	}

	public final List<String> getLevels() {
		if(data.levels!=null)
			return data.levels;
		else {
			ResourceLoader.loadLevelList(this);
			return data.levels;
		}
	}

	/**
	 * Returns null for any number outside 0..size-1; BrikerThread's loader takes null to mean
	 * every level is finished.
	 */
	public final String getLevelName(int levelNumber) {
		if(levelNumber>=0 && levelNumber<getLevels().size())
			return getLevels().get(levelNumber);
		else
			return null;
	}

	public final int getLevelsNum() {
		return getLevels().size();
	}

	/**
	 * getLevels runs first so a lazy load has had the chance to set levelsBlocked.
	 */
	public final int getLevelsBlocked() {
		getLevels();
		return data.levelsBlocked;
    }

	/**
	 * Buttons and swipe share one flag, so using buttons simply means not using swipe.
	 */
	public final boolean isUseButtons() {
		return !data.useSwipe;
	}
	
	public final void setUseButtons(boolean value) {
		data.useSwipe = !value;
	}
	
	public final boolean isUseSwipe() {
		return data.useSwipe;
	}
	
	public final void setUseSwipe(boolean value) {
		data.useSwipe = value;
	}
	
	public final LevelDataStore getLevelDataStore() {
		return data.dataStore;
	}
	
	public final SoundManager getSoundManager() {
		return data.soundManager;
	}

	/**
	 * Returns null when context is null or its application object is not a BrikerApplication.
	 */
	static final BrikerApplication getApp(Context context) {
		if(context != null && (context.getApplicationContext() instanceof BrikerApplication))
			return (BrikerApplication)context.getApplicationContext();
		else
			return null;
	}
	
}
