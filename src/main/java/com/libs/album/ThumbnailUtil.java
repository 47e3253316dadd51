/*
 * Fetches a MediaStore mini thumbnail for an image id and rotates it by the image's orientation.
 * The unrotated bitmap is recycled when a separate rotated copy is made.
 */
package com.libs.album;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Debug;
import android.provider.MediaStore;

import java.text.DecimalFormat;

public class ThumbnailUtil {
	/**
	 * @param imageId
	 *            Original image id.
	 * @param imgOrientation
	 *            Rotation of the image in degrees.
	 */
	public static Bitmap loadThumbnail(Context context, long imageId,
			int imgOrientation) {
		Bitmap bThumbnail = MediaStore.Images.Thumbnails.getThumbnail(context
				.getContentResolver(), imageId,
				MediaStore.Images.Thumbnails.MINI_KIND, null);
		if (bThumbnail != null) {
			Bitmap rotated = rotateBitmap(bThumbnail, imgOrientation);
			// createBitmap may return the source itself, so the source is recycled only when a
			// distinct bitmap came back.
			if (rotated != null && rotated != bThumbnail) {
				bThumbnail.recycle();
			}
			return rotated == null ? bThumbnail : rotated;
		}
		return null;
	}

	// Returns null when no rotation is needed.
	private static Bitmap rotateBitmap(Bitmap source, int orientation) {
		Matrix matrix = new Matrix();

		if (orientation == 90)
			matrix.postRotate(90);
		else if (orientation == 180)
			matrix.postRotate(180);
		else if (orientation == 270)
			matrix.postRotate(270);

		// Any nonzero value builds a bitmap: 90 on a 96x128 source gives 128x96, while an unlisted
		// angle such as 45 keeps the identity matrix.
		return orientation == 0 ? null : Bitmap.createBitmap(source, 0, 0,
				source.getWidth(), source.getHeight(), matrix, true);
	}

	// Computes native heap figures in MB; the results are not used.
	public static void logNativeHeap() {
		double allocated = Double.valueOf(Debug.getNativeHeapAllocatedSize())
				/ Double.valueOf(1048576.0);
		double available = Double.valueOf(Debug.getNativeHeapSize())
				/ 1048576.0;
		double free = Double.valueOf(Debug.getNativeHeapFreeSize())
				/ 1048576.0;

		// Fixes output at two decimals, for example 3.5 formats as 3.50.
		DecimalFormat df = new DecimalFormat();
		df.setMaximumFractionDigits(2);
		df.setMinimumFractionDigits(2);

	}
}
