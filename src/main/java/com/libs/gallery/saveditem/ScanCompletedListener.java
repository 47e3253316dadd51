/*
 * When a media scan finishes, opens the MyPhotos screen and closes the saving activity. Both the
 * scanned path and its Uri are ignored.
 */
package com.libs.gallery.saveditem;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;

class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
    final ImageSavedActivity activity;

    ScanCompletedListener(ImageSavedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        this.activity.startActivity(new Intent(this.activity, MyPhotos.class));
        this.activity.finish();
    }
}
