/*
 * Receives a loaded native app-install ad for one activity. It inflates the install-ad layout,
 * binds the ad through AppInitializer.bindInstallAdView, and shows the result as the only child of
 * the activity's placeholder frame.
 */
package shape.collage.maker.photo.editor.collagemaker.photocollage.pictures.pipcamera;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.widget.FrameLayout;

import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;

class AppInstallAdListener implements NativeAppInstallAd.OnAppInstallAdLoadedListener {
    private final Activity activity;

    AppInstallAdListener(Activity activity) {
        this.activity = activity;
    }
    @SuppressLint("InflateParams")
    @Override
    public void onAppInstallAdLoaded(NativeAppInstallAd nativeAppInstallAd) {
        // The activity's current layout must contain fl_adplaceholder for this lookup to find the
        // frame.
        FrameLayout frameLayout =
                (FrameLayout) activity.findViewById(R.id.fl_adplaceholder);
        NativeAppInstallAdView adView = (NativeAppInstallAdView) activity.getLayoutInflater()
                .inflate(R.layout.ad_app_install1, null);
        AppInitializer.bindInstallAdView(nativeAppInstallAd, adView);
        // Clearing first means a later ad replaces the earlier one instead of stacking under it.
        frameLayout.removeAllViews();
        frameLayout.addView(adView);
    }
}
