// Stand-in for Google Mobile Ads (not served): loads native ads, and answers no fill unless a test
// has handed it an ad through setTestAppInstallAd.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeAppInstallAd;

public class AdLoader {
    private static NativeAppInstallAd testAppInstallAd;

    private final NativeAppInstallAd.OnAppInstallAdLoadedListener appInstallListener;
    private final AdListener adListener;
    final NativeAdOptions nativeAdOptions;

    private AdLoader(Builder builder) {
        appInstallListener = builder.appInstallListener;
        adListener = builder.adListener;
        nativeAdOptions = builder.nativeAdOptions;
    }

    /**
     * For tests only; no app code may call it. The next loadAd of any AdLoader that has an
     * app-install listener hands it this ad, on the main thread, instead of reporting no fill, and
     * the ad is then cleared. Null (the default) means no fill.
     */
    public static void setTestAppInstallAd(NativeAppInstallAd ad) {
        testAppInstallAd = ad;
    }

    public void loadAd(AdRequest adRequest) {
        final NativeAppInstallAd ad = testAppInstallAd;
        if (ad == null || appInstallListener == null) {
            AdRequest.reportNoFill(adListener);
            return;
        }
        testAppInstallAd = null;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                appInstallListener.onAppInstallAdLoaded(ad);
            }
        });
    }

    public static class Builder {
        private NativeAppInstallAd.OnAppInstallAdLoadedListener appInstallListener;
        private AdListener adListener;
        private NativeAdOptions nativeAdOptions;

        public Builder(Context context, String adUnitId) {
        }

        public Builder forAppInstallAd(NativeAppInstallAd.OnAppInstallAdLoadedListener listener) {
            appInstallListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            nativeAdOptions = options;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
