/*
 * Robolectric tests of MainActivity fix today's date through a static Calendar mock and start the
 * activity. They then drive its ViewFlipper of 24 doors with clicks on button9 and with synthetic
 * swipes and taps. Results are read from the shown child, the button label, per-day preferences,
 * toasts, started intents, dialogs and notifications. startOn must run first in every test,
 * because it sets the fields the helpers read, and the @After hook closes the mock it opened.
 */
package de.cyvolor.abraham.adventcalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.CALLS_REAL_METHODS;
import static org.mockito.Mockito.mockStatic;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ViewFlipper;

import com.google.android.gms.ads.AdView;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.MockedStatic;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * Opened in startOn and closed after each test, because a static mock left open would keep the
	 * fixed date for later tests on the thread.
	 */
	private MockedStatic<Calendar> calendar;
	private Activity activity;
	private ViewFlipper flipper;
	private Button button;

	/** Fixes the date that Calendar.getInstance() gives, then starts the screen. */
	private void startOn(final int month, final int day) {
		calendar = mockStatic(Calendar.class, CALLS_REAL_METHODS);
		// Months are 1-based here, so startOn(12, 16) gives month index 11, which is 16 December
		// 2026. Each call returns a new instance, so changes to one do not reach later calls.
		calendar.when(Calendar::getInstance).thenAnswer(
				invocation -> new GregorianCalendar(2026, month - 1, day));
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		flipper = activity.findViewById(R.id.viewFlipper);
		button = activity.findViewById(R.id.button9);
	}

	@After
	public void closeCalendar() {
		calendar.close();
	}

	private void touch(int action, long downTime, long eventTime, float x) {
		// All events of one gesture share downTime and keep y at 200, so only x moves.
		MotionEvent event = MotionEvent.obtain(downTime, eventTime, action, x, 200, 0);
		flipper.dispatchTouchEvent(event);
		event.recycle();
	}

	/** A quick horizontal fling from fromX to toX. */
	private void swipe(float fromX, float toX) {
		long t = SystemClock.uptimeMillis();
		touch(MotionEvent.ACTION_DOWN, t, t, fromX);
		// Moving 350 px within 20 ms with no vertical motion makes a horizontal fling, and going
		// from 400 to 50 moves left.
		touch(MotionEvent.ACTION_MOVE, t, t + 10, (fromX + toX) / 2);
		touch(MotionEvent.ACTION_UP, t, t + 20, toX);
	}

	private void swipeLeft() {
		swipe(400, 50);
	}

	private void swipeRight() {
		swipe(50, 400);
	}

	private void tap() {
		long t = SystemClock.uptimeMillis();
		touch(MotionEvent.ACTION_DOWN, t, t, 200);
		// With no movement and a short press, the detector reports a single tap rather than a
		// fling.
		touch(MotionEvent.ACTION_UP, t, t + 50, 200);
	}

	private void assertShows(int day) {
		// Children are zero-based while days start at 1, so day 24 is child 23.
		assertEquals(day - 1, flipper.getDisplayedChild());
		assertEquals("December " + day, button.getText().toString());
	}

	private boolean opened(int day) {
		// Robolectric's shadow keeps the resource id a drawable was made from, and a door counts
		// as opened when that id is realpresent.
		return shadowOf(flipper.getChildAt(day - 1).getBackground())
				.getCreatedFromResId() == R.drawable.realpresent;
	}

	private int stored(int day) {
		// Each day has a preferences file Best<day> with key best<day>, and 0 means nothing was
		// stored.
		return activity.getSharedPreferences("Best" + day, Context.MODE_PRIVATE)
				.getInt("best" + day, 0);
	}

	@Test
	public void startShowsDoorOneWithTheBannerAndNoDoorOpened() {
		startOn(12, 16);
		assertEquals(24, flipper.getChildCount());
		assertShows(1);
		ViewGroup strip = activity.findViewById(R.id.advertisment);
		assertTrue(strip.getChildAt(0) instanceof AdView);
		for (int day = 1; day <= 24; day++) {
			assertFalse(opened(day));
		}
	}

	@Test
	public void doorStoredAsOpenedShowsThePresentOnTheNextStart() {
		// commit writes synchronously, so the value exists before startOn creates the activity.
		RuntimeEnvironment.getApplication().getSharedPreferences("Best3", Context.MODE_PRIVATE).edit()
				.putInt("best3", 1).commit();
		startOn(1, 10);
		for (int day = 1; day <= 24; day++) {
			assertEquals(day == 3, opened(day));
		}
	}

	@Test
	public void buttonShowsTheNextDoorAndWrapsAfter24() {
		startOn(12, 16);
		for (int day = 2; day <= 24; day++) {
			button.performClick();
			assertShows(day);
		}
		button.performClick();
		assertShows(1);
	}

	@Test
	public void swipesStepBothWaysAndWrap() {
		startOn(12, 16);
		swipeLeft();
		assertShows(2);
		swipeRight();
		assertShows(1);
		swipeRight();
		assertShows(24);
		swipeLeft();
		assertShows(1);
	}

	@Test
	public void buttonAndSwipesKeepStepAroundDay24() {
		startOn(12, 16);
		swipeRight();
		assertShows(24);
		button.performClick();
		assertShows(1);
		// 23 clicks from door 1 reach door 24, so the last swipe checks stepping back after clicks
		// have moved the flipper.
		for (int day = 2; day <= 24; day++) {
			button.performClick();
		}
		assertShows(24);
		swipeRight();
		assertShows(23);
	}

	@Test
	public void tapOpensADoorFromItsDayInDecemberOnly() {
		startOn(12, 5);
		tap();
		assertTrue(opened(1));
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("https://play.google.com/store/apps/details?id=com.djinnworks.StickmanSkiRacer.free",
				intent.getDataString());
		assertEquals(1, stored(1));

		// Five clicks move to door 6, which lies after the fixed date of 5 December.
		for (int day = 2; day <= 6; day++) {
			button.performClick();
		}
		tap();
		assertEquals(0, stored(6));
		assertEquals("LOCKED UNTIL DECEMBER 6", ShadowToast.getTextOfLatestToast());
		assertFalse(opened(6));
		// getNextStartedActivity already removed the Play Store intent earlier, so null means this
		// tap started nothing.
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void everyDoorIsLockedOutsideDecember() {
		startOn(11, 30);
		tap();
		assertEquals("LOCKED UNTIL DECEMBER 1", ShadowToast.getTextOfLatestToast());
		assertFalse(opened(1));
		assertEquals(0, stored(1));
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void interstitialShowsTwoSecondsAfterTheSecondOpenedDoor() {
		startOn(12, 24);
		tap();
		// This runs messages due within two seconds, so a delayed interstitial after one opened
		// door would already show by now.
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		assertNull(ShadowDialog.getLatestDialog());
		button.performClick();
		tap();
		assertNull(ShadowDialog.getLatestDialog());
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		Dialog ad = ShadowDialog.getLatestDialog();
		assertTrue(ad != null && ad.isShowing());
	}

	@Test
	public void decemberStartPostsTheReminderAndOtherMonthsNone() {
		startOn(12, 16);
		NotificationManager manager = (NotificationManager) activity
				.getSystemService(Context.NOTIFICATION_SERVICE);
		assertEquals(1, shadowOf(manager).size());
		Notification notification = shadowOf(manager).getNotification(MainActivity.NOTIFICATION_ID);
		assertEquals("DECEMBER 16", notification.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("A game is waiting for you!",
				notification.extras.getString(Notification.EXTRA_TEXT));
		Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
		assertEquals(MainActivity.class.getName(), opens.getComponent().getClassName());
		// Clearing the notifications and closing the mock here lets the same test start again on
		// another date, and @After then closes the second mock.
		manager.cancelAll();
		calendar.close();

		startOn(11, 16);
		assertEquals(0, shadowOf(manager).size());
	}
}
