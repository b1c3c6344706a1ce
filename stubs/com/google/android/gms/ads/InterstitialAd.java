// Stand-in for the ad SDK (com.google.android.gms.ads): not the real SDK, nothing goes over the
// network; the interstitial is a plain dialog with one word on it.
package com.google.android.gms.ads;

import android.app.AlertDialog;
import android.content.Context;

public class InterstitialAd {
	private final Context context;
	private boolean loaded;

	public InterstitialAd(Context context) {
		this.context = context;
	}

	public void setAdUnitId(String adUnitId) {
		// Nothing is fetched, so the unit id is not kept.
	}

	/**
	 * Marks the ad loaded at once, whereas the real loadAd completes asynchronously and isLoaded
	 * stays false until the ad arrives.
	 */
	public void loadAd(AdRequest adRequest) {
		loaded = true;
	}

	public boolean isLoaded() {
		return loaded;
	}

	/** Shows the placeholder; like a real interstitial, it must be loaded again to show again. */
	public void show() {
		loaded = false;
		// A plain dialog stands in for the real full-screen ad, and tests find it through
		// ShadowDialog.
		new AlertDialog.Builder(context).setMessage("Advertisement").show();
	}
}
