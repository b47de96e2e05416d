/*
 * Checks two screens with Robolectric: a help screen button shows its plate description as a
 * toast, and each end-of-game button starts a view intent whose data is the store page or one of
 * two social pages.
 */
package pellario.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import pellario.briker2.R;

@RunWith(RobolectricTestRunner.class)
public class HowtoAndEndTest {

	@Test
	public void howtoButtonShowsItsPlatesDescription() {
		HowtoActivity howto = Robolectric.buildActivity(HowtoActivity.class).setup().get();
		howto.findViewById(R.id.button5).performClick();
		assertEquals("Fragile Plates support you only once and then they break.",
				ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void endScreenButtonsOpenStoreFacebookAndTwitter() {
		EndOfGameActivity end = Robolectric.buildActivity(EndOfGameActivity.class).setup().get();
		end.findViewById(R.id.finish_btn).performClick();
		Intent store = shadowOf(end).getNextStartedActivity();
		// getNextStartedActivity hands back the started intents in start order, so the three
		// checks follow the click order.
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("http://play.google.com/store/apps/details?id=pellario.briker2", store.getDataString());
		end.findViewById(R.id.button4).performClick();
		assertEquals("https://www.facebook.com/examplegames", shadowOf(end).getNextStartedActivity().getDataString());
		end.findViewById(R.id.button5).performClick();
		assertEquals("http://twitter.com/#!/examplegames", shadowOf(end).getNextStartedActivity().getDataString());
	}

}
