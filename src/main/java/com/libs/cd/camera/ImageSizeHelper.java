package com.libs.cd.camera;

import android.graphics.BitmapFactory;
import android.graphics.Point;

import java.io.File;

/**
 * Reads an image file's size without decoding its pixels.
 */
public class ImageSizeHelper {

	/**
	 * Returns null when the file is not a readable image, (-1, -1) when the image already fits
	 * within maxSize, and otherwise its size scaled down so that the longer side is maxSize.
	 */
	public static Point getCorrectedSize(File file, int maxSize) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(file.getAbsolutePath(), options);
		if (options.outWidth <= 0 || options.outHeight <= 0) {
			return null;
		}
		int longest = Math.max(options.outWidth, options.outHeight);
		if (longest <= maxSize) {
			return new Point(-1, -1);
		}
		float scale = (float) maxSize / longest;
		return new Point(Math.round(options.outWidth * scale), Math.round(options.outHeight * scale));
	}
}
