/*
 * Builds an ACTION_SEND intent for the activity's current image when the view is clicked, wrapping
 * the file path in a content uri from the app's FileProvider and opening a chooser.
 */
package com.libs.gallery.saveditem;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.view.View;

import java.io.File;

/**
 * Offers the shown image to other apps through ACTION_SEND, as a FileProvider uri they may read.
 */
class ShareImageListener implements View.OnClickListener {
    final LargeImageActivity activity;

    ShareImageListener(LargeImageActivity largeImageActivity) {
        this.activity = largeImageActivity;
    }

    @Override
    public void onClick(View view) {
        // The authority is the package name plus ".fileprovider"; activity.imagePath must be
        // non-null here.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", new File(activity.imagePath));
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/jpeg");
        share.putExtra(Intent.EXTRA_STREAM, uri);
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(share, "Share Image"));
    }
}
