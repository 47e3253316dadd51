// Stand-in for Google Mobile Ads (not served): ad event callbacks; the stand-in only ever reports
// no fill, so onAdClosed is never called.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
