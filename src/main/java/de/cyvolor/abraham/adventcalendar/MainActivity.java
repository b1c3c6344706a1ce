/*
 * Shows a 24-door advent calendar as the children of a ViewFlipper, plus a banner and an
 * interstitial ad from the Mobile Ads library. onCreate reads each door's opened flag from its own
 * SharedPreferences file and paints opened doors with the present image. The button and swipe
 * handlers move between doors and keep the field x in step as the day number shown on the button.
 * A tap on the flipper maps the displayed child to its day and calls openDoor, which unlocks a
 * door only in December from that day on, opens the door's link and counts opens to gate the
 * interstitial.
 */
package de.cyvolor.abraham.adventcalendar;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.NotificationCompat;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Calendar;

public class MainActivity extends Activity {
	String strDate;
	Button next;
	/**
	 * Assigned in setUpButton, not directly in onCreate, so it is null until setUpButton has run;
	 * setUpSwipes and both click handlers read it.
	 */
	ViewFlipper viewFlipper;
	/**
	 * Two pairs: slide_in_left with slide_out_right moves back (swipe right), and slide_in_right
	 * with slide_out_left moves forward (button press, swipe left). Each handler sets both
	 * animations before it changes the displayed child.
	 */
	Animation slide_in_left, slide_out_right, slide_out_left, slide_in_right;
	/**
	 * Loaded once in onCreate and never reloaded in this class; openDoor shows it only when
	 * isLoaded reports true.
	 */
	InterstitialAd mInterstitialAd;
	AdRequest adRequest;
	/**
	 * Counts doors opened since this activity instance was created. It is not saved, so it starts
	 * at 0 on every creation, and the delayed interstitial in openDoor depends on it.
	 */
	int openedCount;
	/**
	 * A fixed id, so each notify call replaces the calendar's earlier notification instead of
	 * adding another one.
	 */
	public static final int NOTIFICATION_ID = 1;
	/**
	 * Opened state per door, 1 for opened and 0 otherwise. Each field is filled from
	 * SharedPreferences by loadOpenedDoors and set to 1 on a tap.
	 */
	int day1Opened, day2Opened, day3Opened, day4Opened, day5Opened, day6Opened,
			day7Opened, day8Opened, day9Opened, day10Opened, day11Opened,
			day12Opened, day13Opened, day14Opened, day15Opened, day16Opened,
			day17Opened, day18Opened, day19Opened, day20Opened, day21Opened,
			day22Opened, day23Opened, day24Opened;
	/**
	 * Day number from 1 to 24 shown on the button as "December x", starting at 1 for the first
	 * door. Button and swipe handlers update it separately from the flipper's displayed child and
	 * wrap 24 to 1 and 1 to 24.
	 */
	int x = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// Runs after setContentView and hides the status bar. The orientation is then locked to
		// portrait.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// The banner is created in code and added to the R.id.advertisment container before its
		// request is loaded.
		AdView adView = new AdView(this);
		adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		adView.setAdSize(AdSize.BANNER);
		RelativeLayout layout = (RelativeLayout) findViewById(R.id.advertisment);
		layout.addView(adView);
		AdRequest bannerRequest = new AdRequest.Builder().build();
		adView.loadAd(bannerRequest);
		// The interstitial is requested at start-up so that it may be loaded by the time
		// openDoor's delayed check runs.
		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/1111111111");
		adRequest = new AdRequest.Builder().build();
		mInterstitialAd.loadAd(adRequest);
		// The four animations are loaded once here and shared by the button and swipe handlers.
		slide_in_left = AnimationUtils.loadAnimation(this,
				R.anim.slide_in_from_left);
		slide_out_right = AnimationUtils.loadAnimation(this,
				R.anim.slide_out_to_right);
		slide_out_left = AnimationUtils.loadAnimation(this,
				R.anim.slide_out_to_left);
		slide_in_right = AnimationUtils.loadAnimation(this,
				R.anim.slide_in_from_right);
		// next must be bound before setUpButton, which sets its click listener. setUpButton
		// also assigns viewFlipper, which setUpSwipes uses right after.
		next = (Button) findViewById(R.id.button9);
		setUpButton();
		setUpSwipes();
		// returnMonth is 1-based, so 12 is December. A notification is posted on every creation
		// during December and none in any other month.
		if (returnMonth() == 12) {
			sendNotification();
		}

		// The order of these lookups matches the day fields passed to setBackgorundTrue below:
		// eins is day 1, through zwanzigvier, day 24.
		RelativeLayout eins = (RelativeLayout) findViewById(R.id.eins);
		RelativeLayout zwei = (RelativeLayout) findViewById(R.id.zwei);
		RelativeLayout drei = (RelativeLayout) findViewById(R.id.drei);
		RelativeLayout vier = (RelativeLayout) findViewById(R.id.vier);
		RelativeLayout fuenf = (RelativeLayout) findViewById(R.id.fuenf);
		RelativeLayout sechs = (RelativeLayout) findViewById(R.id.sechs);
		RelativeLayout sieben = (RelativeLayout) findViewById(R.id.sieben);
		RelativeLayout acht = (RelativeLayout) findViewById(R.id.acht);
		RelativeLayout neun = (RelativeLayout) findViewById(R.id.neun);
		RelativeLayout zehn = (RelativeLayout) findViewById(R.id.zehn);
		RelativeLayout elf = (RelativeLayout) findViewById(R.id.elf);
		RelativeLayout zwoelf = (RelativeLayout) findViewById(R.id.zwoelf);
		RelativeLayout dreizehn = (RelativeLayout) findViewById(R.id.dreizehn);
		RelativeLayout vierzehn = (RelativeLayout) findViewById(R.id.vierzehn);
		RelativeLayout fuenfzehn = (RelativeLayout) findViewById(R.id.fuenfzehn);
		RelativeLayout sechszehn = (RelativeLayout) findViewById(R.id.sechszehn);
		RelativeLayout siebzehn = (RelativeLayout) findViewById(R.id.siebzehn);
		RelativeLayout achtzehn = (RelativeLayout) findViewById(R.id.achtzehn);
		RelativeLayout neunzehn = (RelativeLayout) findViewById(R.id.neunzehn);
		RelativeLayout zwanzig = (RelativeLayout) findViewById(R.id.zwanzig);
		RelativeLayout zwanzigeins = (RelativeLayout) findViewById(R.id.zwanzigeins);
		RelativeLayout zwanzigzwei = (RelativeLayout) findViewById(R.id.zwanzigzwei);
		RelativeLayout zwanzigdrei = (RelativeLayout) findViewById(R.id.zwanzigdrei);
		RelativeLayout zwanzigvier = (RelativeLayout) findViewById(R.id.zwanzigvier);
		// Must run before the setBackgorundTrue calls, which read the day fields. Without it,
		// every field stays 0 and no door would be painted as opened.
		loadOpenedDoors();
		setBackgorundTrue(eins, day1Opened);
		setBackgorundTrue(zwei, day2Opened);
		setBackgorundTrue(drei, day3Opened);
		setBackgorundTrue(vier, day4Opened);
		setBackgorundTrue(fuenf, day5Opened);
		setBackgorundTrue(sechs, day6Opened);
		setBackgorundTrue(sieben, day7Opened);
		setBackgorundTrue(acht, day8Opened);
		setBackgorundTrue(neun, day9Opened);
		setBackgorundTrue(zehn, day10Opened);
		setBackgorundTrue(elf, day11Opened);
		setBackgorundTrue(zwoelf, day12Opened);
		setBackgorundTrue(dreizehn, day13Opened);
		setBackgorundTrue(vierzehn, day14Opened);
		setBackgorundTrue(fuenfzehn, day15Opened);
		setBackgorundTrue(sechszehn, day16Opened);
		setBackgorundTrue(siebzehn, day17Opened);
		setBackgorundTrue(achtzehn, day18Opened);
		setBackgorundTrue(neunzehn, day19Opened);
		setBackgorundTrue(zwanzig, day20Opened);
		setBackgorundTrue(zwanzigeins, day21Opened);
		setBackgorundTrue(zwanzigzwei, day22Opened);
		setBackgorundTrue(zwanzigdrei, day23Opened);
		setBackgorundTrue(zwanzigvier, day24Opened);

	}

	/**
	 * Only the value 1 changes the background. Any other value, including the default 0, leaves
	 * the door's background as it is, and this method never resets one.
	 */
	private void setBackgorundTrue(RelativeLayout door, int opened) {
		if (opened == 1) {
			door.setBackgroundResource(R.drawable.realpresent);
		}
	}

	/**
	 * Day of the month, 1 to 31, from a Calendar for the device's current time and default time
	 * zone. openDoor and the tap handler compare it with a door's day.
	 */
	private int returnDay() {
		Calendar calendar = Calendar.getInstance();
		return calendar.get(Calendar.DATE);
	}

	/**
	 * Calendar.MONTH is zero-based (January is 0), so adding 1 yields 1 to 12. For example,
	 * December gives 11 + 1 = 12.
	 */
	private int returnMonth() {
		Calendar calendar = Calendar.getInstance();
		return calendar.get(Calendar.MONTH) + 1;
	}

	/**
	 * Sets the image unconditionally. openDoor calls it only after its date check has passed.
	 */
	private void showPresent(RelativeLayout door) {
		door.setBackgroundResource(R.drawable.realpresent);

	}

	/**
	 * Binds viewFlipper and gives the next button a listener that always moves forward. Case x
	 * shows door x + 1 by finding its layout and its child index, jumping straight there rather
	 * than calling showNext. For example, with x = 5 it shows sechs (door 6), sets x to 6 and
	 * labels the button "December 6".
	 */
	private void setUpButton() {
		viewFlipper = (ViewFlipper) findViewById(R.id.viewFlipper);
		next.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				// These are the same forward animations that onSwipeLeft uses.
				viewFlipper.setInAnimation(slide_in_right);
				viewFlipper.setOutAnimation(slide_out_left);

				// Every handler shown keeps x between 1 and 24, so exactly one case matches each
				// press.
				switch (x) {
				// Wraps from the last door back to eins, door 1, and resets x to 1 so the label
				// reads "December 1".
				case 24:
					viewFlipper.setDisplayedChild(viewFlipper
							.indexOfChild(findViewById(R.id.eins)));
					x = 1;
					next.setText("December " + x);
					break;
				case 1:

					viewFlipper.setDisplayedChild(viewFlipper
							.indexOfChild(findViewById(R.id.zwei)));
					x += 1;
					next.setText("December " + x);
					break;
				case 2:
					viewFlipper.setDisplayedChild(viewFlipper
							.indexOfChild(findViewById(R.id.drei)));
					x += 1;
					next.setText("December " + x);
					break;
				case 3:
					viewFlipper.setDisplayedChild(viewFlipper
							.indexOfChild(findViewById(R.id.vier)));
					x += 1;
					next.setText("December " + x);
					break;
				case 4:
					viewFlipper.setDisplayedChild(viewFlipper
							.indexOfChild(findViewById(R.id.fuenf)));
					x += 1;
					next.setText("December " + x);
					break;
				case 5:
					viewFlipper.setDisplayedChild(viewFlipper
							.indexOfChild(findViewById(R.id.sechs)));
					x += 1;
					next.setText("December " + x);
					break;
				case 6:
					viewFlipper.setDisplayedChild(viewFlipper
							.indexOfChild(findViewById(R.id.sieben)));
					x += 1;
					next.setText("December " + x);
					break;
				case 7:
					viewFlipper.setDisplayedChild(viewFlipper
							.indexOfChild(findViewById(R.id.acht)));
					x += 1;
					next.setText("December " + x);
					break;
				case 8:
					viewFlipper.setDisplayedChild(viewFlipper
							.indexOfChild(findViewById(R.id.neun)));
					x += 1;
					next.setText("December " + x);
					break;
				case 9:
					viewFlipper.setDisplayedChild(viewFlipper
							.indexOfChild(findViewById(R.id.zehn)));
					x += 1;
					next.setText("December " + x);
					break;
				case 10:
					viewFlipper.setDisplayedChild(viewFlipper
							.indexOfChild(findViewById(R.id.elf)));
					x += 1;
					next.setText("December " + x);
					break;
				case 11:
					viewFlipper.setDisplayedChild(viewFlipper
							.indexOfChild(findViewById(R.id.zwoelf)));
					x += 1;
					next.setText("December " + x);
					break;
				case 12:
					viewFlipper.setDisplayedChild(viewFlipper
							.indexOfChild(findViewById(R.id.dreizehn)));
					x += 1;
					next.setText("December " + x);
					break;
				case 13:
					viewFlipper.setDisplayedChild(viewFlipper
							.indexOfChild(findViewById(R.id.vierzehn)));
					x += 1;
					next.setText("December " + x);
					break;
				case 14:
					viewFlipper.setDisplayedChild(viewFlipper
							.indexOfChild(findViewById(R.id.fuenfzehn)));
					x += 1;
					next.setText("December " + x);
					break;
				case 15:
					viewFlipper.setDisplayedChild(viewFlipper
							.indexOfChild(findViewById(R.id.sechszehn)));
					x += 1;
					next.setText("December " + x);
					break;
				case 16:
					viewFlipper.setDisplayedChild(viewFlipper
							.indexOfChild(findViewById(R.id.siebzehn)));
					x += 1;
					next.setText("December " + x);
					break;
				case 17:
					viewFlipper.setDisplayedChild(viewFlipper
							.indexOfChild(findViewById(R.id.achtzehn)));
					x += 1;
					next.setText("December " + x);
					break;
				case 18:
					viewFlipper.setDisplayedChild(viewFlipper
							.indexOfChild(findViewById(R.id.neunzehn)));
					x += 1;
					next.setText("December " + x);
					break;
				case 19:
					viewFlipper.setDisplayedChild(viewFlipper
							.indexOfChild(findViewById(R.id.zwanzig)));
					x += 1;
					next.setText("December " + x);
					break;
				case 20:
					viewFlipper.setDisplayedChild(viewFlipper
							.indexOfChild(findViewById(R.id.zwanzigeins)));
					x += 1;
					next.setText("December " + x);
					break;
				case 21:

					viewFlipper.setDisplayedChild(viewFlipper
							.indexOfChild(findViewById(R.id.zwanzigzwei)));
					x += 1;
					next.setText("December " + x);
					break;
				case 22:
					viewFlipper.setDisplayedChild(viewFlipper
							.indexOfChild(findViewById(R.id.zwanzigdrei)));
					x += 1;
					next.setText("December " + x);
					break;
				// Day 24: x becomes 24, as after a swipe, so the next press hits case 24 and shows
				// day 1 again.
				case 23:
					viewFlipper.setDisplayedChild(viewFlipper
							.indexOfChild(findViewById(R.id.zwanzigvier)));
					// x is still 23 here, so the label reads "December 24" before x is set.
					next.setText("December " + (x + 1));
					x = 24;
					break;

				}

			}

		});
	}

	/**
	 * Overrides three callbacks of OnSwipeTouchListener on the flipper. It needs viewFlipper, so
	 * it must run after setUpButton.
	 */
	void setUpSwipes() {

		viewFlipper.setOnTouchListener(new OnSwipeTouchListener(MainActivity.this) {

			public void onSwipeRight() {
				viewFlipper.setInAnimation(slide_in_left);
				viewFlipper.setOutAnimation(slide_out_right);
				// showPrevious wraps from the first child to the last, and x wraps from 1 to 24 to
				// match. For example, on door 1 a right swipe shows door 24 and labels the button
				// "December 24".
				viewFlipper.showPrevious();
				if (x == 1) {
					x = 24;
				} else {
					x -= 1;
				}

				next.setText("December " + x);

			}

			public void onSwipeLeft() {
				viewFlipper.setInAnimation(slide_in_right);
				viewFlipper.setOutAnimation(slide_out_left);
				// showNext wraps from the last child to the first, and x wraps from 24 to 1 to
				// match.
				viewFlipper.showNext();
				if (x == 24) {
					x = 1;
				} else {
					x += 1;
				}

				next.setText("December " + x);

			}

			public void onClick() {
				// The door layouts are looked up again on every tap. Only the one matching the
				// displayed child is passed on.
				RelativeLayout eins = (RelativeLayout) findViewById(R.id.eins);
				RelativeLayout zwei = (RelativeLayout) findViewById(R.id.zwei);
				RelativeLayout drei = (RelativeLayout) findViewById(R.id.drei);
				RelativeLayout vier = (RelativeLayout) findViewById(R.id.vier);
				RelativeLayout fuenf = (RelativeLayout) findViewById(R.id.fuenf);
				RelativeLayout sechs = (RelativeLayout) findViewById(R.id.sechs);
				RelativeLayout sieben = (RelativeLayout) findViewById(R.id.sieben);
				RelativeLayout acht = (RelativeLayout) findViewById(R.id.acht);
				RelativeLayout neun = (RelativeLayout) findViewById(R.id.neun);
				RelativeLayout zehn = (RelativeLayout) findViewById(R.id.zehn);
				RelativeLayout elf = (RelativeLayout) findViewById(R.id.elf);
				RelativeLayout zwoelf = (RelativeLayout) findViewById(R.id.zwoelf);
				RelativeLayout dreizehn = (RelativeLayout) findViewById(R.id.dreizehn);
				RelativeLayout vierzehn = (RelativeLayout) findViewById(R.id.vierzehn);
				RelativeLayout fuenfzehn = (RelativeLayout) findViewById(R.id.fuenfzehn);
				RelativeLayout sechszehn = (RelativeLayout) findViewById(R.id.sechszehn);
				RelativeLayout siebzehn = (RelativeLayout) findViewById(R.id.siebzehn);
				RelativeLayout achtzehn = (RelativeLayout) findViewById(R.id.achtzehn);
				RelativeLayout neunzehn = (RelativeLayout) findViewById(R.id.neunzehn);
				RelativeLayout zwanzig = (RelativeLayout) findViewById(R.id.zwanzig);
				RelativeLayout zwanzigeins = (RelativeLayout) findViewById(R.id.zwanzigeins);
				RelativeLayout zwanzigzwei = (RelativeLayout) findViewById(R.id.zwanzigzwei);
				RelativeLayout zwanzigdrei = (RelativeLayout) findViewById(R.id.zwanzigdrei);
				RelativeLayout zwanzigvier = (RelativeLayout) findViewById(R.id.zwanzigvier);
				// This mapping assumes the flipper holds exactly the 24 door layouts in day order.
				// Child index shownIndex is door shownIndex + 1, and every case passes shownIndex + 1
				// to openDoor.
				int shownIndex = viewFlipper.getDisplayedChild();
				switch (shownIndex) {
				case 0:
					// Each case pairs a fixed web link with its door. openDoor opens the link with
					// an ACTION_VIEW intent only when the door is unlocked.
					String day1Link = "https://play.google.com/store/apps/details?id=com.djinnworks.StickmanSkiRacer.free";
					openDoor(1, day1Link, eins);
					// The in-memory flag is set whatever openDoor decided. Only the preferences
					// write below depends on the date, and onCreate reads that stored value on the
					// next creation.
					day1Opened = 1;
					// The stored flag repeats openDoor's date test, so a tap on a locked door
					// writes nothing to disk. Each door keeps its own preferences file ("BestN")
					// with key "bestN" and value 1. commit writes synchronously on this thread.
					if (returnDay() >= 1) {
						if (returnMonth() == 12) {
							getSharedPreferences("Best1", MODE_PRIVATE).edit()
									.putInt("best1", day1Opened).commit();
						}
					}
					break;
				// Cases 1 to 23 repeat case 0 with day number shownIndex + 1. The door, link, day
				// field and the BestN file with key bestN all share that number.
				case 1:
					String day2Link = "https://play.google.com/store/apps/details?id=com.zynga.livepoker";
					openDoor(2, day2Link, zwei);
					day2Opened = 1;
					if (returnDay() >= 2) {
						if (returnMonth() == 12) {
							getSharedPreferences("Best2", MODE_PRIVATE).edit()
									.putInt("best2", day2Opened).commit();
						}
					}
					break;
				case 2:
					String day3Link = "https://play.google.com/store/apps/details?id=air.com.hypah.io.slither";
					openDoor(3, day3Link, drei);
					day3Opened = 1;
					if (returnDay() >= 3) {
						if (returnMonth() == 12) {
							getSharedPreferences("Best3", MODE_PRIVATE).edit()
									.putInt("best3", day3Opened).commit();
						}
					}
					break;
				case 3:
					String day4Link = "https://play.google.com/store/apps/details?id=com.BlackFoxEntertainment.DriftLegends";
					openDoor(4, day4Link, vier);
					day4Opened = 1;
					if (returnDay() >= 4) {
						if (returnMonth() == 12) {
							getSharedPreferences("Best4", MODE_PRIVATE).edit()
									.putInt("best4", day4Opened).commit();
						}
					}
					break;
				case 4:
					String day5Link = "https://play.google.com/store/apps/details?id=com.tntgames.boomcraft";
					openDoor(5, day5Link, fuenf);
					day5Opened = 1;
					if (returnDay() >= 5) {
						if (returnMonth() == 12) {
							getSharedPreferences("Best5", MODE_PRIVATE).edit()
									.putInt("best5", day5Opened).commit();
						}
					}
					break;
				case 5:
					String day6Link = "https://play.google.com/store/apps/details?id=com.djinnworks.StickmanSoccer";
					openDoor(6, day6Link, sechs);
					day6Opened = 1;
					if (returnDay() >= 6) {
						if (returnMonth() == 12) {
							getSharedPreferences("Best6", MODE_PRIVATE).edit()
									.putInt("best6", day6Opened).commit();
						}
					}
					break;
				case 6:
					String day7Link = "https://play.google.com/store/apps/details?id=com.wb.goog.suicidesquad.so";
					openDoor(7, day7Link, sieben);
					day7Opened = 1;
					if (returnDay() >= 7) {
						if (returnMonth() == 12) {
							getSharedPreferences("Best7", MODE_PRIVATE).edit()
									.putInt("best7", day7Opened).commit();
						}
					}
					break;
				case 7:
					String day8Link = "https://play.google.com/store/apps/details?id=com.kiragames.unblockmefree";
					openDoor(8, day8Link, acht);
					day8Opened = 1;
					if (returnDay() >= 8) {
						if (returnMonth() == 12) {
							getSharedPreferences("Best8", MODE_PRIVATE).edit()
									.putInt("best8", day8Opened).commit();
						}
					}
					break;
				case 8:
					String day9Link = "https://play.google.com/store/apps/details?id=com.brainium.sudoku.free";
					openDoor(9, day9Link, neun);
					day9Opened = 1;
					if (returnDay() >= 9) {
						if (returnMonth() == 12) {
							getSharedPreferences("Best9", MODE_PRIVATE).edit()
									.putInt("best9", day9Opened).commit();
						}
					}
					break;
				case 9:
					String day10Link = "https://play.google.com/store/apps/details?id=manastone.game.wcc.Google";
					openDoor(10, day10Link, zehn);
					day10Opened = 1;
					if (returnDay() >= 10) {
						if (returnMonth() == 12) {
							getSharedPreferences("Best10", MODE_PRIVATE).edit()
									.putInt("best10", day10Opened).commit();
						}
					}
					break;
				// For example, child index 10 is door 11 (elf). On 10 December openDoor shows
				// "LOCKED UNTIL DECEMBER 11" and nothing is stored.
				case 10:
					String day11Link = "https://play.google.com/store/apps/details?id=com.intentsoftware.crazyeights.lite";
					openDoor(11, day11Link, elf);
					day11Opened = 1;
					if (returnDay() >= 11) {
						if (returnMonth() == 12) {
							getSharedPreferences("Best11", MODE_PRIVATE).edit()
									.putInt("best11", day11Opened).commit();
						}
					}
					break;
				case 11:
					String day12Link = "https://play.google.com/store/apps/details?id=com.miniclip.angerofstick2";
					openDoor(12, day12Link, zwoelf);
					day12Opened = 1;
					if (returnDay() >= 12) {
						if (returnMonth() == 12) {
							getSharedPreferences("Best12", MODE_PRIVATE).edit()
									.putInt("best12", day12Opened).commit();
						}
					}
					break;
				case 12:
					String day13Link = "https://play.google.com/store/apps/details?id=com.igg.clash_of_lords";
					openDoor(13, day13Link, dreizehn);
					day13Opened = 1;
					if (returnDay() >= 13) {
						if (returnMonth() == 12) {
							getSharedPreferences("Best13", MODE_PRIVATE).edit()
									.putInt("best13", day13Opened).commit();
						}
					}
					break;
				case 13:
					String day14Link = "https://play.google.com/store/apps/details?id=com.gamecircus.CoinDozerJackpot";
					openDoor(14, day14Link, vierzehn);
					day14Opened = 1;
					if (returnDay() >= 14) {
						if (returnMonth() == 12) {
							getSharedPreferences("Best14", MODE_PRIVATE).edit()
									.putInt("best14", day14Opened).commit();
						}
					}
					break;
				case 14:
					String day15Link = "https://play.google.com/store/apps/details?id=air.eu.bandainamcoent.asterixandfriends";
					openDoor(15, day15Link, fuenfzehn);
					day15Opened = 1;
					if (returnDay() >= 15) {
						if (returnMonth() == 12) {
							getSharedPreferences("Best15", MODE_PRIVATE).edit()
									.putInt("best15", day15Opened).commit();
						}
					}
					break;
				case 15:
					String day16Link = "https://play.google.com/store/apps/details?id=com.limbic.towermadness2";
					openDoor(16, day16Link, sechszehn);
					day16Opened = 1;
					if (returnDay() >= 16) {
						if (returnMonth() == 12) {
							getSharedPreferences("Best16", MODE_PRIVATE).edit()
									.putInt("best16", day16Opened).commit();
						}
					}
					break;
				case 16:
					String day17Link = "https://play.google.com/store/apps/details?id=pl.booncol.g2048";
					openDoor(17, day17Link, siebzehn);
					day17Opened = 1;
					if (returnDay() >= 17) {
						if (returnMonth() == 12) {
							getSharedPreferences("Best17", MODE_PRIVATE).edit()
									.putInt("best17", day17Opened).commit();
						}
					}
					break;
				case 17:
					String day18Link = "https://play.google.com/store/apps/details?id=de.sellfisch.android.wwr";
					openDoor(18, day18Link, achtzehn);
					day18Opened = 1;
					if (returnDay() >= 18) {
						if (returnMonth() == 12) {
							getSharedPreferences("Best18", MODE_PRIVATE).edit()
									.putInt("best18", day18Opened).commit();
						}
					}
					break;
				case 18:
					String day19Link = "https://play.google.com/store/apps/details?id=com.ubisoft.dance.JustDance";
					openDoor(19, day19Link, neunzehn);
					day19Opened = 1;
					if (returnDay() >= 19) {
						if (returnMonth() == 12) {
							getSharedPreferences("Best19", MODE_PRIVATE).edit()
									.putInt("best19", day19Opened).commit();
						}
					}
					break;
				case 19:
					String day20Link = "https://play.google.com/store/apps/details?id=com.yodo1.crossyroad";
					openDoor(20, day20Link, zwanzig);
					day20Opened = 1;
					if (returnDay() >= 20) {
						if (returnMonth() == 12) {
							getSharedPreferences("Best20", MODE_PRIVATE).edit()
									.putInt("best20", day20Opened).commit();
						}
					}
					break;
				case 20:
					String day21Link = "https://play.google.com/store/apps/details?id=com.cutslice";
					openDoor(21, day21Link, zwanzigeins);
					day21Opened = 1;
					if (returnDay() >= 21) {
						if (returnMonth() == 12) {
							getSharedPreferences("Best21", MODE_PRIVATE).edit()
									.putInt("best21", day21Opened).commit();
						}
					}
					break;
				case 21:
					String day22Link = "https://play.google.com/store/apps/details?id=com.miniclip.eightballpool";
					openDoor(22, day22Link, zwanzigzwei);
					day22Opened = 1;
					if (returnDay() >= 22) {
						if (returnMonth() == 12) {
							getSharedPreferences("Best22", MODE_PRIVATE).edit()
									.putInt("best22", day22Opened).commit();
						}
					}
					break;
				case 22:
					String day23Link = "https://play.google.com/store/apps/details?id=com.klabjan.movethematchespuzzles";
					openDoor(23, day23Link, zwanzigdrei);
					day23Opened = 1;
					if (returnDay() >= 23) {
						if (returnMonth() == 12) {
							getSharedPreferences("Best23", MODE_PRIVATE).edit()
									.putInt("best23", day23Opened).commit();
						}
					}
					break;
				// Child index 23 is the last door, day 24. It unlocks and stores its flag only
				// from 24 December on.
				case 23:
					String day24Link = "https://play.google.com/store/apps/details?id=com.miniclip.plagueinc";
					openDoor(24, day24Link, zwanzigvier);
					day24Opened = 1;
					if (returnDay() >= 24) {
						if (returnMonth() == 12) {
							getSharedPreferences("Best24", MODE_PRIVATE).edit()
									.putInt("best24", day24Opened).commit();
						}
					}
					break;
				}
			}

		});
	}

	/**
	 * A door unlocks when today's day of the month is at least its day and the month is December.
	 * For example, on 5 December door 5 opens while door 6 shows "LOCKED UNTIL DECEMBER 6"; in
	 * November every door is locked, and on 31 December all 24 are open.
	 */
	private void openDoor(int day, String link, RelativeLayout door) {
		if (returnDay() >= day && returnMonth() == 12) {
			// The present image is set before the link activity starts, so the door already looks
			// opened when the user comes back.
			showPresent(door);
			Intent intent = new Intent(Intent.ACTION_VIEW,
					Uri.parse(link));
			startActivity(intent);
			// Only unlocked doors are counted. Locked taps leave openedCount unchanged.
			openedCount += 1;
			// show the interstitial only from the second opened door on
			if (openedCount > 1) {
				// The Handler is created on the UI thread, so the runnable runs there about 2000
				// ms later, after the link activity has been started.
				Handler h = new Handler();
				h.postDelayed(new Runnable() {
					public void run() {
						// If the ad has not loaded by then, nothing is shown and nothing is
						// retried for this tap.
						if (mInterstitialAd.isLoaded()) {
							mInterstitialAd.show();
						}
					}
				}, 2000);
			}
		} else {
			// A short toast names the day from which this door can be opened.
			Context context = getApplicationContext();
			CharSequence text = "LOCKED UNTIL DECEMBER " + day;
			int duration = Toast.LENGTH_SHORT;

			Toast toast = Toast.makeText(context, text, duration);
			toast.show();
		}
	}

	/**
	 * Reads each BestN file's key bestN with a default of 0. A missing file or key, as on first
	 * launch, therefore counts as a closed door, and the tap handler only ever writes the value 1.
	 */
	private void loadOpenedDoors() {

		SharedPreferences best1 = getSharedPreferences("Best1", MODE_PRIVATE);
		day1Opened = best1.getInt("best1", 0);
		SharedPreferences best2 = getSharedPreferences("Best2", MODE_PRIVATE);
		day2Opened = best2.getInt("best2", 0);
		SharedPreferences best3 = getSharedPreferences("Best3", MODE_PRIVATE);
		day3Opened = best3.getInt("best3", 0);
		SharedPreferences best4 = getSharedPreferences("Best4", MODE_PRIVATE);
		day4Opened = best4.getInt("best4", 0);
		SharedPreferences best5 = getSharedPreferences("Best5", MODE_PRIVATE);
		day5Opened = best5.getInt("best5", 0);
		SharedPreferences best6 = getSharedPreferences("Best6", MODE_PRIVATE);
		day6Opened = best6.getInt("best6", 0);
		SharedPreferences best7 = getSharedPreferences("Best7", MODE_PRIVATE);
		day7Opened = best7.getInt("best7", 0);
		SharedPreferences best8 = getSharedPreferences("Best8", MODE_PRIVATE);
		day8Opened = best8.getInt("best8", 0);
		SharedPreferences best9 = getSharedPreferences("Best9", MODE_PRIVATE);
		day9Opened = best9.getInt("best9", 0);
		SharedPreferences best10 = getSharedPreferences("Best10", MODE_PRIVATE);
		day10Opened = best10.getInt("best10", 0);
		SharedPreferences best11 = getSharedPreferences("Best11", MODE_PRIVATE);
		day11Opened = best11.getInt("best11", 0);
		SharedPreferences best12 = getSharedPreferences("Best12", MODE_PRIVATE);
		day12Opened = best12.getInt("best12", 0);
		SharedPreferences best13 = getSharedPreferences("Best13", MODE_PRIVATE);
		day13Opened = best13.getInt("best13", 0);
		SharedPreferences best14 = getSharedPreferences("Best14", MODE_PRIVATE);
		day14Opened = best14.getInt("best14", 0);
		SharedPreferences best15 = getSharedPreferences("Best15", MODE_PRIVATE);
		day15Opened = best15.getInt("best15", 0);
		SharedPreferences best16 = getSharedPreferences("Best16", MODE_PRIVATE);
		day16Opened = best16.getInt("best16", 0);
		SharedPreferences best17 = getSharedPreferences("Best17", MODE_PRIVATE);
		day17Opened = best17.getInt("best17", 0);
		SharedPreferences best18 = getSharedPreferences("Best18", MODE_PRIVATE);
		day18Opened = best18.getInt("best18", 0);
		SharedPreferences best19 = getSharedPreferences("Best19", MODE_PRIVATE);
		day19Opened = best19.getInt("best19", 0);
		SharedPreferences best20 = getSharedPreferences("Best20", MODE_PRIVATE);
		day20Opened = best20.getInt("best20", 0);
		SharedPreferences best21 = getSharedPreferences("Best21", MODE_PRIVATE);
		day21Opened = best21.getInt("best21", 0);
		SharedPreferences best22 = getSharedPreferences("Best22", MODE_PRIVATE);
		day22Opened = best22.getInt("best22", 0);
		SharedPreferences best23 = getSharedPreferences("Best23", MODE_PRIVATE);
		day23Opened = best23.getInt("best23", 0);
		SharedPreferences best24 = getSharedPreferences("Best24", MODE_PRIVATE);
		day24Opened = best24.getInt("best24", 0);
	}

	/**
	 * Builds a notification that uses the present image as both its small and large icon, with
	 * today's day in the title. For example, on 7 December the title is "DECEMBER 7".
	 */
	public void sendNotification() {

		NotificationCompat.Builder builder = new NotificationCompat.Builder(
				this);
		builder.setSmallIcon(R.drawable.realpresent);
		Intent intent = new Intent(this, MainActivity.class);
		// Tapping the notification relaunches MainActivity through this PendingIntent, created
		// with request code 0 and no flags.
		PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
				intent, 0);
		builder.setContentIntent(pendingIntent);
		builder.setLargeIcon(BitmapFactory.decodeResource(getResources(),
				R.drawable.realpresent));
		builder.setContentTitle("DECEMBER " + returnDay());
		builder.setContentText("A game is waiting for you!");

		// Posting with the fixed NOTIFICATION_ID replaces any calendar notification already shown.
		NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.notify(NOTIFICATION_ID, builder.build());
	}

}
