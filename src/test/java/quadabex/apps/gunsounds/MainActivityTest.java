/*
 * Drives MainActivity under Robolectric and checks its paging, sounds, info dialog, menu, ad and
 * lifecycle handling. setUp gives every MediaPlayer a known length, builds and resumes the
 * activity, and keeps the controller for the lifecycle tests. Each test clicks the activity's
 * views and then reads its fields (count, gunId, mp, mp_button, anim) and the shadows' player
 * states. Images are compared by the resource id each drawable was created from. Some tests set
 * count directly to jump close to an end of the gun list.
 */
package quadabex.apps.gunsounds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.util.DataSource;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.Window;
import android.widget.ImageView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * Kept so tests can move the activity on through pause, resume, stop and destroy after setUp.
	 */
	ActivityController<MainActivity> controller;
	MainActivity activity;

	@Before
	public void setUp() {
		// The host's part: Robolectric's MediaPlayer needs to be told each sound's length.
		ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(200, 0));
		// setup() runs create, start and resume, so the views exist and any ad load the activity
		// starts in those steps has already begun.
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
	}

	private static int resId(ImageView view) {
		return shadowOf(view.getDrawable()).getCreatedFromResId();
	}

	/**
	 * A "_pressed" drawable marks a button that sits at its end of the list.
	 */
	private void assertButtons(int prev, int next) {
		assertEquals(prev, resId(activity.prev));
		assertEquals(next, resId(activity.next));
	}

	/**
	 * Checks both the index and that the shown image is the one gunId holds at that index.
	 */
	private void assertGun(int count) {
		assertEquals(count, activity.count);
		// Under Robolectric's ViewAnimator the switcher fills child 1 each time.
		assertEquals(activity.gunId[count], resId((ImageView) activity.imageSwitcher.getChildAt(1)));
	}

	@Test
	public void startShowsTheFirstGun() {
		assertGun(0);
		// At index 0 only prev shows its pressed image.
		assertButtons(R.drawable.prev_pressed, R.drawable.next);
	}

	@Test
	public void nextPagesForwardAndStopsAtTheLastGun() {
		activity.next.performClick();
		assertGun(1);
		assertEquals(R.raw.button_sound, shadowOf(activity.mp_button).getSourceResId());
		assertEquals(State.STARTED, shadowOf(activity.mp_button).getState());
		// The same animation object is put on whichever button was clicked.
		assertSame(activity.anim, activity.next.getAnimation());
		assertButtons(R.drawable.prev, R.drawable.next);

		// The old click player is kept, because the next click should release it (END) before it
		// makes a new one.
		MediaPlayer click = activity.mp_button;
		// With count at length - 2, one click reaches the last gun; assertGun(23) below means
		// gunId holds 24 entries.
		activity.count = activity.gunId.length - 2;
		activity.next.performClick();
		assertEquals(State.END, shadowOf(click).getState());
		assertGun(23);
		assertButtons(R.drawable.prev, R.drawable.next_pressed);
		// A click on the last gun keeps count at 23.
		activity.next.performClick();
		assertGun(23);
		assertButtons(R.drawable.prev, R.drawable.next_pressed);
	}

	@Test
	public void prevPagesBackAndStopsAtTheFirstGun() {
		// From 2, one prev gives 1, the next gives 0, and a third stays at 0.
		activity.count = 2;
		activity.prev.performClick();
		assertGun(1);
		assertEquals(R.raw.button_sound, shadowOf(activity.mp_button).getSourceResId());
		assertSame(activity.anim, activity.prev.getAnimation());
		assertButtons(R.drawable.prev, R.drawable.next);

		activity.prev.performClick();
		activity.prev.performClick();
		assertGun(0);
		assertButtons(R.drawable.prev_pressed, R.drawable.next);
	}

	@Test
	public void tapPlaysTheGunSoundAndStopsTheOldOne() {
		// next moves to index 1, whose gun sound is R.raw.acr.
		activity.next.performClick();
		activity.imageSwitcher.performClick();
		MediaPlayer first = activity.mp;
		assertEquals(R.raw.acr, shadowOf(first).getSourceResId());
		assertEquals(State.STARTED, shadowOf(first).getState());

		// A second tap releases the first player (END) and starts a fresh one in activity.mp.
		activity.imageSwitcher.performClick();
		assertEquals(State.END, shadowOf(first).getState());
		assertEquals(State.STARTED, shadowOf(activity.mp).getState());
	}

	@Test
	public void infoShowsTheGunOnScreen() {
		activity.next.performClick();
		activity.info.performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		ShadowAlertDialog shadow = shadowOf(dialog);
		// The title and message follow the gun at index 1.
		assertEquals("acr", shadow.getTitle().toString());
		assertEquals(activity.getString(R.string.acr), shadow.getMessage().toString());
		assertEquals(R.drawable.ic_launcher, shadow.getIconId());

		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The dismiss runs through the main looper, so it must be idled before isShowing turns
		// false.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void optionsMenuIsInflated() {
		// Goes through the options panel, so true means the activity's options menu was built and
		// can be shown.
		assertTrue(activity.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, new RoboMenu(activity)));
	}

	@Test
	public void adShowsOnceWhenLoaded() {
		// The stub InterstitialAd logs one line under this tag each time show() is called, so one
		// line means the ad loaded and was shown once during setup.
		assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
		assertTrue(ShadowLog.getLogsForTag("InterstitialAd").get(0).msg.contains(activity.getString(R.string.ad_unit_id)));
		// A pause and resume must not show the ad again.
		controller.pause().resume();
		assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
	}

	@Test
	public void leavingStopsTheGunSound() {
		activity.next.performClick();
		activity.imageSwitcher.performClick();
		activity.onBackPressed();
		assertEquals(State.STOPPED, shadowOf(activity.mp).getState());
		// The sound is started again before each lifecycle step, so each step is seen stopping a
		// playing player.
		activity.imageSwitcher.performClick();
		controller.pause();
		assertEquals(State.STOPPED, shadowOf(activity.mp).getState());
		activity.imageSwitcher.performClick();
		controller.stop();
		assertEquals(State.STOPPED, shadowOf(activity.mp).getState());
		activity.imageSwitcher.performClick();
		controller.destroy();
		// Only destroy releases both players.
		assertEquals(State.END, shadowOf(activity.mp).getState());
		assertEquals(State.END, shadowOf(activity.mp_button).getState());
	}
}
