/*
 * Video callbacks attached to native install ads; the end of a video only runs the base class
 * behavior.
 */
package shape.collage.maker.photo.editor.collagemaker.photocollage.pictures.pipcamera;

import com.google.android.gms.ads.VideoController;

class VideoLifecycleListener extends VideoController.VideoLifecycleCallbacks {
    @Override
    public void onVideoEnd() {
        super.onVideoEnd();
    }
}
