/*
 * Interstitial listener tied to one MainActivity. Each time the ad closes it calls loadAd, so
 * another interstitial can be ready for the next showInterstitial.
 */
package shape.collage.maker.photo.editor.collagemaker.photocollage.pictures.pipcamera;

import com.google.android.gms.ads.AdListener;

class MainAdListener extends AdListener {
    final MainActivity mainActivity;
    MainAdListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }
    @Override
    public void onAdClosed() {
        mainActivity.loadAd();
    }
}
