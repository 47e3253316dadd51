/*
 * Hands control to the activity's handleAdClosed when an ad closes; other ad events keep
 * AdListener defaults.
 */
package com.libs.collage.recycleview;

import com.google.android.gms.ads.AdListener;

class CollageAdListener extends AdListener {
	
	final CollageActivity activity;
	CollageAdListener(CollageActivity activity)
	{
		super();
		this.activity=activity;
	}

    @Override
    public void onAdClosed() {
    	activity.handleAdClosed();
    }
}
