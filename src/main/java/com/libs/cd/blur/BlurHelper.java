package com.libs.cd.blur;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Blurs a bitmap on the CPU with three box-blur passes in each direction, which approach a
 * gaussian blur of the given radius. The source bitmap is left unchanged.
 */
public class BlurHelper {

	public Bitmap blur(Context context, Bitmap source, float radius) {
		int width = source.getWidth();
		int height = source.getHeight();
		int r = Math.max(1, Math.round(radius / 2));
		int[] pixels = new int[width * height];
		int[] buffer = new int[width * height];
		source.getPixels(pixels, 0, width, 0, 0, width, height);
		for (int pass = 0; pass < 3; pass++) {
			boxBlur(pixels, buffer, width, height, r, 1, width);
			boxBlur(buffer, pixels, height, width, r, width, 1);
		}
		Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		result.setPixels(pixels, 0, width, 0, 0, width, height);
		return result;
	}

	/**
	 * Averages each pixel with its neighbours up to r steps along one direction. step is the
	 * distance between neighbours, and lineStep the distance between the lines blurred in turn.
	 */
	private static void boxBlur(int[] in, int[] out, int length, int lines, int r, int step, int lineStep) {
		for (int line = 0; line < lines; line++) {
			int start = line * lineStep;
			for (int i = 0; i < length; i++) {
				int a = 0, red = 0, green = 0, blue = 0, count = 0;
				for (int k = Math.max(0, i - r); k <= Math.min(length - 1, i + r); k++) {
					int c = in[start + k * step];
					a += c >>> 24;
					red += (c >> 16) & 0xff;
					green += (c >> 8) & 0xff;
					blue += c & 0xff;
					count++;
				}
				out[start + i * step] = (a / count) << 24 | (red / count) << 16 | (green / count) << 8 | blue / count;
			}
		}
	}
}
