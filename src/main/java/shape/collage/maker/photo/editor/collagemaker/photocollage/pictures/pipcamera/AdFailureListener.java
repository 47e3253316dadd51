/*
 * Ad listener given to the native ad loader; a failed native-ad request triggers no action.
 */
package shape.collage.maker.photo.editor.collagemaker.photocollage.pictures.pipcamera;

import com.google.android.gms.ads.AdListener;

class AdFailureListener extends AdListener {
    // Load failures are ignored.
    @Override
    public void onAdFailedToLoad(int errorCode) {

    }
}
