/*
 * Base screen that keeps the music and a "still running" notification in step with the app going
 * to the background. onPause minimizes, posting the ongoing notification and stopping the music,
 * unless changeActivity says the pause comes from moving between the app's own screens. onResume
 * always restores: it clears the flag, resumes the music and removes the notification.
 * launchActivity and the back key set the flag before the switch, and both call onChangeActivity
 * for subclasses. Transitions use the zoom animations, and a receiver for screen on/off stays
 * registered for the activity's lifetime.
 */
package pellario.app;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import pellario.briker2.R;

public class GenericActivity extends Activity {
    
    /**
     * Set just before moving to another screen or going back to an earlier one, so the following
     * onPause is not treated as leaving. Reset in restoreApplication.
     */
    protected boolean changeActivity = false;
    
    /**
     * Static wrapper so anonymous handlers and subclasses can pass the activity explicitly.
     */
    public static void overridePendingTransition(Activity activity, int enterAnim, int exitAnim) {
        activity.overridePendingTransition(enterAnim, exitAnim);
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Sets the zoom animation for the transition that opened this screen.
        overridePendingTransition(this, R.anim.zoom_enter, R.anim.zoom_exit);
        
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        mReceiver = new ScreenReceiver();
        // Paired with the unregisterReceiver in onDestroy; the null check there covers a destroy
        // that happens before registration.
        registerReceiver(mReceiver, filter);        
    }
    
    private BroadcastReceiver mReceiver;
    
    @Override
    protected void onDestroy() {
        if (mReceiver != null)
            unregisterReceiver(mReceiver);
        // Reports RESULT_OK to the screen that started this one through startActivityForResult.
        setResult(RESULT_OK);
        super.onDestroy();
    }
    
    /**
     * The same id is used for notify and cancel, so only one such notification exists and
     * restoreApplication removes it.
     */
    static final int NOTIFY_ID = 721077;

    protected void launchActivity(Class<?> cls) {
        Intent result = new Intent();
        launchActivity(cls, result);
    }

    /**
     * The flag is set before the new screen starts, so the pause this causes keeps the music
     * playing and posts no notification.
     */
    public void launchActivity(Class<?> cls, Intent result) {
        playClick();
        changeActivity = true;
        result.setClass(GenericActivity.this, cls);
        startActivityForResult(result, 0);
        onChangeActivity();
    }

    /**
     * Called from onPause when the app is being left: posts the return notification and stops the
     * music.
     */
    protected void minimizeApplication() {
        notifyMe();
        SoundManager soundManager = BrikerApplication.getApp(this).getSoundManager();
        soundManager.stopMusic();
    }

    /**
     * Runs on every resume, so the notification is removed and the music resumed even when coming
     * back from another of the app's screens.
     */
    protected void restoreApplication() {
        changeActivity = false;
        SoundManager soundManager = BrikerApplication.getApp(this).getSoundManager();
        soundManager.resumeMusic();
        stopNotification();
    }
    
    protected void onChangeActivity() {
        // nothing by default
    }

    @Override
    protected void onStart() {
        super.onStart();
        setVolumeControlStream(AudioManager.STREAM_MUSIC);          
    }

    @Override
    protected void onPause() {
        if (!changeActivity) {
            minimizeApplication();
        }
        super.onPause();
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        restoreApplication();
    }
    
    /**
     * Must be called before setContentView, because requestWindowFeature fails once content is
     * set.
     */
    protected void maximize() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * If there is no sound manager, no click is played.
     */
    protected void playClick() {
        SoundManager soundManager = BrikerApplication.getApp(this).getSoundManager();
        if (soundManager != null)
        soundManager.playClick();
    }
    
    /**
     * Posts an ongoing notification that cannot be cleared and whose tap brings back this
     * activity's class. CLEAR_TOP together with SINGLE_TOP reuses an existing instance instead of
     * stacking a new one.
     */
    private void notifyMe() {
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Create pending Intent.
        Intent notificationIntent = new Intent(this, getClass());
        notificationIntent
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent contentIntent = PendingIntent
                .getActivity(this, 0, notificationIntent, 0);

        Notification no = new Notification(R.drawable.ic_launcher,
                "Briker 2", System.currentTimeMillis());
        no.flags = Notification.FLAG_NO_CLEAR | Notification.FLAG_ONGOING_EVENT;
        no.setLatestEventInfo(getApplicationContext(), "Briker 2",
                "Running - Return to Game?", contentIntent);
        // Send Notification.
        mNotificationManager.notify(NOTIFY_ID, no);
    }

    protected void stopNotification() {
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        mNotificationManager.cancel(NOTIFY_ID);
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back counts as in-app navigation, so the following onPause keeps the music, except on
        // the task's first screen, where it leaves the app. super still performs the default back
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            changeActivity = !isTaskRoot();
            
            playClick();
            
            // inserimento animazione
            overridePendingTransition(GenericActivity.this, R.anim.zoom_enter, R.anim.zoom_exit);
            onChangeActivity();
        }
        return super.onKeyDown(keyCode, event);
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Replays the zoom animation when a screen started from here returns.
        overridePendingTransition(this, R.anim.zoom_enter, R.anim.zoom_exit);
        super.onActivityResult(requestCode, resultCode, data);
    }
    
}
