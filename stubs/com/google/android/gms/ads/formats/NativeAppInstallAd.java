// Stand-in for Google Mobile Ads (not served): an app-install native ad. The stand-in answers no
// fill; only a test's own subclass, handed to AdLoader.setTestAppInstallAd, is ever loaded.
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.VideoController;

import java.util.List;

public abstract class NativeAppInstallAd extends NativeAd {
    public abstract CharSequence getHeadline();

    public abstract CharSequence getCallToAction();

    /** Null when the ad has no rating. */
    public abstract Double getStarRating();

    public abstract List<NativeAd.Image> getImages();

    public abstract VideoController getVideoController();

    public interface OnAppInstallAdLoadedListener {
        void onAppInstallAdLoaded(NativeAppInstallAd ad);
    }
}
