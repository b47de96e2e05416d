/*
 * Robolectric tests for level progress and the level select screen. They check the grid's twelve
 * cells against the unlocked level, which cells start a game, the link and settings buttons, that
 * the unlocked level only rises and is kept, and that every level file in the level list parses.
 */
package pellario.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pellario.briker.engine.EmptyPlate;
import pellario.briker.levels.Level;
import pellario.briker.levels.LevelXML;
import pellario.briker2.R;

@RunWith(RobolectricTestRunner.class)
public class LevelSelectTest {

	private final BrikerApplication app = (BrikerApplication) RuntimeEnvironment.getApplication();

	@Test
	public void gridShowsUnlockedLockedAndBlockedCellsAndStartsUnlockedLevels() {
		// With level 2 unlocked, cells 0 to 2 show the numbers 1 to 3 on the unlock background,
		// cells 3 to 6 are locked, and cells 7 to 11, past the 7 shipped levels, are blocked.
		LevelDataStore.getInstance(app).setLevel(app, 2);
		LevelSelectActivity select = Robolectric.buildActivity(LevelSelectActivity.class).setup().get();
		GridView grid = (GridView) select.findViewById(R.id.level_select);

		assertEquals(12, grid.getChildCount());
		for (int cell = 0; cell < 12; cell++) {
			Button button = (Button) grid.getChildAt(cell);
			assertEquals(cell < 3 ? Integer.toString(cell + 1) : "", button.getText().toString());
			int background = cell < 3 ? R.drawable.level_unlock
					: cell < 7 ? R.drawable.level_lock : R.drawable.level_blocked;
			assertEquals(background, shadowOf(button.getBackground()).getCreatedFromResId());
		}

		grid.getChildAt(4).performClick();
		grid.getChildAt(10).performClick();
		// Clicks on a locked and a blocked cell start nothing; the unlocked cell 1 starts the game
		// with level extra 1.
		assertNull(shadowOf(select).getNextStartedActivity());
		grid.getChildAt(1).performClick();
		Intent started = shadowOf(select).getNextStartedActivity();
		assertEquals(Briker2Activity.class.getName(), started.getComponent().getClassName());
		assertEquals(1, started.getIntExtra("level", -1));
	}

	@Test
	public void linkAndSettingsButtonsOpenTheirTargets() {
		LevelSelectActivity select = Robolectric.buildActivity(LevelSelectActivity.class).setup().get();
		select.findViewById(R.id.button4).performClick();
		assertEquals("https://www.facebook.com/examplegames",
				shadowOf(select).getNextStartedActivity().getDataString());
		select.findViewById(R.id.button5).performClick();
		assertEquals("http://twitter.com/#!/examplegames",
				shadowOf(select).getNextStartedActivity().getDataString());
		select.findViewById(R.id.button6).performClick();
		assertEquals(SettingsActivity.class.getName(),
				shadowOf(select).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void unlockedLevelOnlyRisesAndIsKept() {
		LevelDataStore store = app.getLevelDataStore();
		// No progress is stored yet, since each Robolectric test starts with fresh preferences.
		assertEquals(0, store.getLevel(app));
		store.setLevel(app, 3);
		// The lower value is ignored, so replaying an earlier level never relocks later ones.
		store.setLevel(app, 1);
		assertEquals(3, store.getLevel(app));

		LevelDataStore restarted = new LevelDataStore();
		assertEquals(3, restarted.getLevel(app));
	}

	@Test
	public void everyShippedLevelParsesWithItsStartOnAPlate() throws Exception {
		assertEquals(7, app.getLevelsNum());
		assertTrue(app.getLevelsBlocked() > app.getLevelsNum());
		for (int n = 0; n < app.getLevelsNum(); n++) {
			Level level = LevelXML.loadXml(app.getAssets().open(app.getLevelName(n)));
			// Each level's tutorial number matches its 1-based position, and its start cell must
			// not be an empty plate.
			assertEquals(n + 1, level.getTutorial());
			assertFalse(app.getLevelName(n),
					level.getPlate(level.getSI(), level.getSJ()) instanceof EmptyPlate);
		}
		// Asking past the last level gives a null name.
		assertNull(app.getLevelName(app.getLevelsNum()));
	}

}
