/*
 * Reacts to an interstitial ad closing by asking the owning PipActivity to request a fresh
 * interstitial.
 */
package com.libs.collage.pip;

import com.google.android.gms.ads.AdListener;

class AdClosedListener extends AdListener {

	final PipActivity activity;

	AdClosedListener(PipActivity activity){
		this.activity=activity;
	}

	@Override
	public void onAdClosed() {
		activity.loadInterstitial();
	}
}
