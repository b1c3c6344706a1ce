/*
 * A GestureDetector built in the constructor receives every event passed to onTouch and turns
 * flings and taps into calls to three empty hooks, which a subclass overrides to react.
 */
package de.cyvolor.abraham.adventcalendar;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Turns the touches on a view into swipes and taps: a horizontal fling to the right calls
 * onSwipeRight, one to the left onSwipeLeft, and a single tap onClick.
 */
public class OnSwipeTouchListener implements View.OnTouchListener {
	private final GestureDetector gestureDetector;

	public OnSwipeTouchListener(Context context) {
		gestureDetector = new GestureDetector(context,
				new GestureDetector.SimpleOnGestureListener() {
					@Override
					public boolean onDown(MotionEvent e) {
						// Taking the down event lets the rest of the gesture reach the detector.
						return true;
					}

					@Override
					public boolean onSingleTapUp(MotionEvent e) {
						onClick();
						return true;
					}

					@Override
					public boolean onFling(MotionEvent e1, MotionEvent e2,
							float velocityX, float velocityY) {
						// Flings at least as fast vertically as horizontally are not handled. For
						// example, velocities (300, 500) return false.
						if (Math.abs(velocityX) <= Math.abs(velocityY)) {
							return false;
						}
						if (velocityX > 0) {
							onSwipeRight();
						} else {
							onSwipeLeft();
						}
						return true;
					}
				});
	}

	/**
	 * Returns whether the detector consumed the event. Because onDown always returns true, a down
	 * event is always consumed.
	 */
	public boolean onTouch(View v, MotionEvent event) {
		return gestureDetector.onTouchEvent(event);
	}

	public void onSwipeRight() {
	}

	public void onSwipeLeft() {
	}

	public void onClick() {
	}
}
