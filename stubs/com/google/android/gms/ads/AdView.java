// Stand-in for the ad SDK (com.google.android.gms.ads): not the real SDK, nothing goes over the
// network; the banner is a plain placeholder strip with one word on it.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Extends TextView so the placeholder can show a word, whereas the real AdView is a ViewGroup that
 * holds the fetched ad.
 */
public class AdView extends TextView {

	public AdView(Context context) {
		super(context);
		setBackgroundColor(Color.LTGRAY);
		setTextColor(Color.BLACK);
		setGravity(Gravity.CENTER);
	}

	public void setAdUnitId(String adUnitId) {
		// Nothing is fetched, so the unit id is not kept.
	}

	public void setAdSize(AdSize adSize) {
		float density = getResources().getDisplayMetrics().density;
		setMinimumWidth((int) (adSize.width * density));
		setMinimumHeight((int) (adSize.height * density));
	}

	/**
	 * Only sets the label at once, with no check that a size and unit id were set, while the real
	 * loadAd fetches asynchronously and requires both.
	 */
	public void loadAd(AdRequest adRequest) {
		setText("Advertisement");
	}
}
