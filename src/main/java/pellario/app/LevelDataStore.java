/*
 * Keeps the highest unlocked level in memory and in private SharedPreferences under the key
 * "level", reading it lazily on the first get. The stored value is only ever raised. The shared
 * instance comes from BrikerApplication.
 */
package pellario.app;

import android.content.Context;
import android.content.SharedPreferences;

public class LevelDataStore {
    
    private static final String PREFS_NAME = "Briker2LevelData";

    /**
     * -1 means not loaded yet; a missing preference reads as 0.
     */
    private int unlockedlevel = -1;

    public int getLevel(Context context) {
        if (unlockedlevel == -1) readLevel(context);
        return unlockedlevel;
    }
    
    /**
     * Lower or equal levels are ignored: with 4 stored, setLevel(2) does nothing and setLevel(5)
     * saves 5. Before any read, the level is accepted as is without being compared to the stored
     * one.
     */
    public void setLevel(Context context, int level) {
        if (level > unlockedlevel || unlockedlevel == -1)
            unlockedlevel = level;
        else return;
        writeLevel(context);
    }

    public void readLevel(Context context) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        unlockedlevel = settings.getInt("level", 0);
    }

    public void writeLevel(Context context) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt("level", unlockedlevel);
        // commit writes synchronously and returns once the value is saved.
        editor.commit();
    }
    
    public static LevelDataStore getInstance(Context context) {
        return BrikerApplication.getApp(context).getLevelDataStore();
    }

}
