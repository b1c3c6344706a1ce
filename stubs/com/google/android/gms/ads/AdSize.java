// Stand-in for the ad SDK (com.google.android.gms.ads): not the real SDK, nothing goes over the
// network; only the members that MainActivity calls.
package com.google.android.gms.ads;

public class AdSize {
	/** The banner's size in dp. */
	public static final AdSize BANNER = new AdSize(320, 50);

	final int width, height;

	/**
	 * Package-private here, while the real AdSize has a public constructor and exposes the size
	 * through getWidth and getHeight.
	 */
	AdSize(int width, int height) {
		this.width = width;
		this.height = height;
	}
}
