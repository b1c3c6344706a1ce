// Stand-in for the ad SDK (com.google.android.gms.ads): not the real SDK, nothing goes over the
// network; only the members that MainActivity calls.
package com.google.android.gms.ads;

public class AdRequest {

	public static class Builder {
		/**
		 * Builds an empty request, whereas the real builder can also add keywords and extras to
		 * it.
		 */
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
