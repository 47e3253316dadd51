/*
 * After an image is picked, loads the file at imageResultHandler.imagePath according to
 * pendingRequestCode: 443 replaces the source photo, and 221 hands the path to loadScaledImage.
 * The canvas matrices are then rebuilt, the view redrawn, and pendingRequestCode reset to -1.
 */
package com.libs.collage.pip;

import android.graphics.Bitmap;

import com.libs.collage.recycleview.ImageUtils;
import com.libs.gallery.saveditem.Refreshable;

class SavedItemHandler implements Refreshable {
    final PipActivity activity;

    SavedItemHandler(PipActivity pipActivity) {
        activity = pipActivity;
    }

    @Override
    public void refresh() {
        // ImageUtils computes maxSize for a single image, with 600 as its size argument.
        int maxSize = ImageUtils.computeMaxSizeForCount(activity.context, 1, 600.0F);
        String filePath = activity.imageResultHandler.imagePath;

        if (activity.pendingRequestCode == 443) {
            Bitmap loadedBitmap = com.libs.gallery.saveditem.ImageUtils.loadBitmap(filePath, maxSize);
            // A failed decode keeps the current photo and returns before any rebuild.
            if (loadedBitmap == null) {
                activity.pendingRequestCode = -1;
                return;
            }
            if (activity.sourceBitmap != null) {
                activity.sourceBitmap.recycle();
            }
            activity.sourceBitmap = loadedBitmap;

            if (activity.adjustedBitmap != null) {
                activity.adjustedBitmap.recycle();
            }
            // The adjusted copy belonged to the old photo, so it is recycled and cleared.
            activity.adjustedBitmap = null;

            if (activity.pipView != null) {
                // initMatrices recomputes the cover scale for the new photo's size, which also
                // resets any zoom or pan.
                activity.pipView.initMatrices();
                activity.pipView.invalidate();
            }
            activity.pendingRequestCode = -1;
        }

        if (activity.pendingRequestCode == 221) {
            activity.loadScaledImage(filePath, maxSize);
        }

        if (activity.pipView != null) {
            activity.pipView.initMatrices();
            activity.pipView.invalidate();
        }
        activity.pendingRequestCode = -1;
    }
}
