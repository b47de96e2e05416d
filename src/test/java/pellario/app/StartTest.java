/*
 * Robolectric tests of the app's start. The launcher intent opens the menu and its buttons lead
 * on, a notification is posted when the app is left and cancelled on return, and music stops when
 * the screen goes off. Moving within the app, and Back on an activity that is not the task root,
 * post no notification.
 */
package pellario.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

import pellario.briker2.R;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	private final Context app = RuntimeEnvironment.getApplication();
	private final NotificationManager notifications =
			(NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

	@Test
	public void launcherOpensMenuWhoseButtonsLeadOn() {
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// The manifest's launcher entry must name MenuActivity.
		assertEquals(MenuActivity.class.getName(), launch.getComponent().getClassName());

		MenuActivity menu = Robolectric.buildActivity(MenuActivity.class, launch).setup().get();
		menu.findViewById(R.id.button1).performClick();
		assertEquals(LevelSelectActivity.class.getName(),
				shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		menu.findViewById(R.id.button2).performClick();
		assertEquals(HowtoActivity.class.getName(),
				shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void leavingTheAppPostsTheNotificationAndComingBackCancelsIt() {
		ActivityController<MenuActivity> menu = Robolectric.buildActivity(MenuActivity.class).setup();
		menu.pause();
		// Pausing with no navigation posts the notification under GenericActivity's id; resuming
		// cancels it.
		assertNotNull(shadowOf(notifications).getNotification(GenericActivity.NOTIFY_ID));
		menu.resume();
		assertNull(shadowOf(notifications).getNotification(GenericActivity.NOTIFY_ID));

		// After a button opens another screen, the next pause posts nothing.
		menu.get().findViewById(R.id.button1).performClick();
		menu.pause();
		assertNull(shadowOf(notifications).getNotification(GenericActivity.NOTIFY_ID));
		menu.resume();

		// Back on an activity that is not the task root posts nothing on pause; on the task root
		// it posts the notification, as leaving the app does.
		shadowOf(menu.get()).setIsTaskRoot(false);
		back(menu.get());
		menu.pause();
		assertNull(shadowOf(notifications).getNotification(GenericActivity.NOTIFY_ID));
		menu.resume();

		shadowOf(menu.get()).setIsTaskRoot(true);
		back(menu.get());
		menu.pause();
		assertNotNull(shadowOf(notifications).getNotification(GenericActivity.NOTIFY_ID));
	}

	private static void back(MenuActivity menu) {
		menu.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void musicStopsWhenTheScreenGoesOffAndResumesOnReturn() {
		final List<ShadowMediaPlayer> players = new ArrayList<ShadowMediaPlayer>();
		// Every source gets fake media info of 1000 ms so the shadow player can start, and each
		// created player is recorded in creation order.
		ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
			public ShadowMediaPlayer.MediaInfo get(DataSource source) {
				return new ShadowMediaPlayer.MediaInfo(1000, 0);
			}
		});
		ShadowMediaPlayer.setCreateListener(new ShadowMediaPlayer.CreateListener() {
			public void onCreate(MediaPlayer player, ShadowMediaPlayer shadow) {
				players.add(shadow);
			}
		});
		ActivityController<MenuActivity> menu = Robolectric.buildActivity(MenuActivity.class).setup();
		assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());

		// The broadcast reaches ScreenReceiver, which stops the music, leaving the player in END,
		// the released state.
		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());

		menu.pause().resume();
		// Resuming creates a new player, so the last one created is checked, not the first.
		assertEquals(ShadowMediaPlayer.State.STARTED, players.get(players.size() - 1).getState());
	}

}
