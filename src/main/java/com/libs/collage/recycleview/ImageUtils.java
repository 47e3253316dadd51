/*
 * Decodes photos from the media store or from a file path at reduced size, turns them upright from
 * a stored orientation, and bounds their size by free heap memory. computeMaxSize and
 * computeMaxSizeForCount give a pixel bound; the loaders pass it to calculateInSampleSize or
 * decodeSampledFile, which pick power-of-two subsampling. rotateBitmap (degrees) or
 * transformBitmap (EXIF codes) then turns the decoded bitmap. Inputs handed to the turning and
 * copying steps may be recycled, so callers should keep only the returned bitmap. Static drawable
 * id tables for patterns and designs sit alongside.
 */
package com.libs.collage.recycleview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Debug;
import android.provider.MediaStore;
import android.util.Log;

import java.io.FileNotFoundException;
import java.io.IOException;

import shape.collage.maker.photo.editor.collagemaker.photocollage.pictures.pipcamera.R;

public class ImageUtils {

	/**
	 * Ids are looked up by position, so reordering entries changes what every caller's selected
	 * index shows.
	 */
	public static final int[] patternDrawableIds = {R.drawable.collage_main_nopattern, R.drawable.collage_main_colorpicker, R.drawable.main_pattern_8, R.drawable.main_pattern_9, R.drawable.main_pattern_6, R.drawable.main_pattern_7, R.drawable.main_pattern_10, R.drawable.main_pattern_11, R.drawable.main_pattern_12, R.drawable.main_pattern_5, R.drawable.main_pattern_1, R.drawable.main_pattern_2, R.drawable.main_pattern_3, R.drawable.main_pattern_4};

	/**
	 * Rows are not all the same length (most hold nine ids, some eight), so code indexing into a
	 * row must use that row's own length.
	 */
	public static final int[][] designDrawableIds = {{R.drawable.design_85,
		R.drawable.design_86, R.drawable.design_87, R.drawable.design_88,
		R.drawable.design_89, R.drawable.design_90, R.drawable.design_91,
		R.drawable.design_92, R.drawable.design_93},{R.drawable.design_97,
			R.drawable.design_98, R.drawable.design_99, R.drawable.design_100,
			R.drawable.design_101, R.drawable.design_102, R.drawable.design_103,
			R.drawable.design_104, R.drawable.design_105},{R.drawable.design_61,
				R.drawable.design_62, R.drawable.design_63, R.drawable.design_64,
				R.drawable.design_65, R.drawable.design_66, R.drawable.design_67,
				R.drawable.design_68, R.drawable.design_69},{R.drawable.design_73,
					R.drawable.design_74, R.drawable.design_75, R.drawable.design_76,
					R.drawable.design_77, R.drawable.design_78, R.drawable.design_79,
					R.drawable.design_80, R.drawable.design_81},{R.drawable.design_109,
						R.drawable.design_110, R.drawable.design_111, R.drawable.design_112,
						R.drawable.design_113, R.drawable.design_114, R.drawable.design_115,
						R.drawable.design_116, R.drawable.design_117},{R.drawable.design_121,
							R.drawable.design_122, R.drawable.design_123, R.drawable.design_124,
							R.drawable.design_125, R.drawable.design_126, R.drawable.design_127,
							R.drawable.design_128},{R.drawable.design_132, R.drawable.design_133,
								R.drawable.design_134, R.drawable.design_135,
								R.drawable.design_136, R.drawable.design_137,
								R.drawable.design_138, R.drawable.design_139},{R.drawable.design_49,
									R.drawable.design_50, R.drawable.design_51, R.drawable.design_52,
									R.drawable.design_53, R.drawable.design_54, R.drawable.design_55,
									R.drawable.design_56, R.drawable.design_57},{R.drawable.design_1,
										R.drawable.design_2, R.drawable.design_3, R.drawable.design_4,
										R.drawable.design_5, R.drawable.design_6, R.drawable.design_7,
										R.drawable.design_8, R.drawable.design_9},{R.drawable.design_13,
											R.drawable.design_14, R.drawable.design_15, R.drawable.design_16,
											R.drawable.design_17, R.drawable.design_18, R.drawable.design_19,
											R.drawable.design_20, R.drawable.design_21},{R.drawable.design_25,
												R.drawable.design_26, R.drawable.design_27, R.drawable.design_28,
												R.drawable.design_29, R.drawable.design_30, R.drawable.design_31,
												R.drawable.design_32, R.drawable.design_33},{R.drawable.design_37,
													R.drawable.design_38, R.drawable.design_39, R.drawable.design_40,
													R.drawable.design_41, R.drawable.design_42, R.drawable.design_43,
													R.drawable.design_44, R.drawable.design_45}};

	/**
	 * Estimates free bytes as max heap minus used Java heap minus native allocations. Example: max
	 * 256 MB, total 100, free 40 gives used 60, then 196 available, minus 50 MB native gives 146
	 * MB. The result can be negative.
	 */
	public static double availableHeapMemory() {
		Double tfree = Double.valueOf(Runtime.getRuntime().freeMemory());
		Double tallocated = Double.valueOf(Runtime.getRuntime().totalMemory());
		Double tmax = Double.valueOf(Runtime.getRuntime().maxMemory());
		Double used = tallocated - tfree;
		Double available = tmax - used;
		Double nativeHeapSize = Double.valueOf(Debug.getNativeHeapAllocatedSize());

		available -= nativeHeapSize;

		return available;
	}

	/**
	 * Returns whole degrees of the direction from start to end: 0 when the end is straight left,
	 * 90 straight up (smaller y), 180 right, 270 down. Example: (0,0) to (10,-10) takes the third
	 * branch, atan(10/10)=45, plus 90 gives 135. Equal points match no branch and throw.
	 */
	public static int calculateAngle(final float sx, final float sy, final float ex,
			final float ey) {
		int angle = 0;
		if ((sx >= ex) && (sy < ey)) {
			angle = (int) Math.toDegrees(Math.atan((double) (sx - ex) / (ey - sy))) + 270;
		} else if ((sx > ex) && (sy >= ey)) {
			angle = (int) Math.toDegrees(Math.atan((double) (sy - ey) / (sx - ex)));
		} else if ((sx <= ex) && (sy > ey)) {
			angle = (int) Math.toDegrees(Math.atan((double) (ex - sx) / (sy - ey))) + 90;
		} else if ((sx < ex) && (sy <= ey)) {
			angle = (int) Math.toDegrees(Math.atan((double) (ey - sy) / (ex - sx))) + 180;
		} else {
			throw new IllegalArgumentException();
		}

		return angle;
	}

    /**
     * Shares a square pixel budget among items: 1500 over 9 items gives 1500/3 = 500.
     */
    static int calcMaxSize(final int items, final float maxSize) {
        return (int) (maxSize / Math.sqrt(items));
    }

	public static int computeMaxSize(final Context context, final float maxSize) {
		// The byte budget is divided by a per-pixel factor chosen by API level, and the square
		// root turns the pixel count into a side length. Example: 30,000,000 bytes / 30 =
		// 1,000,000, square root 1000, then capped by maxSize.
		float imageOverhead = Build.VERSION.SDK_INT <= Build.VERSION_CODES.HONEYCOMB ? 120.0f : 30.0f;
		int heapBasedSize = (int) Math.sqrt(availableHeapMemory() / imageOverhead);
		// A negative heap estimate makes sqrt return NaN, which casts to 0, so this branch falls
		// back to maxSize.
		if (heapBasedSize > 0) {
			return (int) Math.min(heapBasedSize, maxSize);
		} else {
			return (int) (maxSize);
		}
	}

    /**
     * Like computeMaxSize but divides the heap among count images and also caps at calcMaxSize.
     * Example: count 3, maxSize 1500 gives a cap of 866; 27,000,000 bytes / (30*3) = 300,000,
     * square root 547, so 547 is returned.
     */
    public static int computeMaxSizeForCount(final Context context, final int count,
            final float maxSize) {
        float imageOverhead = Build.VERSION.SDK_INT <= Build.VERSION_CODES.HONEYCOMB ? 120.0f : 30.0f;
        int size = (int) Math
                .sqrt(availableHeapMemory() / (imageOverhead * count));
        int sizeBasedOnCount = calcMaxSize(count, maxSize);
        // Zero comes from a negative heap estimate (NaN cast to 0) or a tiny one; the count-based
        // size is used instead.
        if (size <= 0) {
            size = sizeBasedOnCount;
        } else {
            size = Math.min(size, sizeBasedOnCount);
        }
        return size;
    }

	/**
	 * Expects options filled by a bounds-only decode; returns 1 when the image already fits.
	 */
	public static int calculateInSampleSize(final BitmapFactory.Options options,
			final int reqWidth, final int reqHeight) {
		// Raw height and width of image
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;

		// Example: 4000x3000 with 1000x1000 requested gives halves 2000 and 1500; at 1 the height
		// half 1500 exceeds 1000, so it doubles to 2, where 1000 and 750 stop the loop. The decode
		// is then 2000x1500, so the result can be up to twice the request.
		if ((height > reqHeight) || (width > reqWidth)) {

			final int halfHeight = height / 2;
			final int halfWidth = width / 2;

			// Double the power-of-2 sample size while either half dimension still
			// exceeds the requested size.
			while (((halfHeight / inSampleSize) > reqHeight)
					|| ((halfWidth / inSampleSize) > reqWidth)) {
				inSampleSize *= 2;
			}
		}

		return inSampleSize;
	}

	/**
	 * orientation is in degrees, as rotateBitmap reads it. Returns null when the media store entry
	 * can't be opened or decoding fails.
	 */
	@SuppressLint("NewApi")
	public static Bitmap loadBitmapFromMediaStore(final Context ctx, final long photo_id,
			final int orientation, final int imageMaxSize, final boolean isScrapBook) {
		Bitmap sampledBitmap = null;
		final Uri photoUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				Long.toString(photo_id));
		final BitmapFactory.Options onlyBoundsOptions = new BitmapFactory.Options();
		// The first decode only fills outWidth and outHeight, which the sample size is computed
		// from, without allocating pixels.
		onlyBoundsOptions.inJustDecodeBounds = true;
		AssetFileDescriptor fileDescriptor = null;
		try {
			fileDescriptor = ctx.getContentResolver().openAssetFileDescriptor(photoUri, "r");
		} catch (final FileNotFoundException e1) {
			e1.printStackTrace();
		}
		if (fileDescriptor != null) {
			BitmapFactory.decodeFileDescriptor(fileDescriptor.getFileDescriptor(), null,
					onlyBoundsOptions);

			final BitmapFactory.Options bitmapOtions = new BitmapFactory.Options();
			bitmapOtions.inSampleSize = calculateInSampleSize(onlyBoundsOptions,
					imageMaxSize, imageMaxSize);

			// Free-form mode asks the decoder for a mutable bitmap directly so a later copy can
			// often be skipped.
			if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) && isScrapBook) {
				bitmapOtions.inMutable = true;
			}

			final Bitmap unRotatedBitmap = BitmapFactory.decodeFileDescriptor(
					fileDescriptor.getFileDescriptor(), null, bitmapOtions);
			if (unRotatedBitmap != null) {
				sampledBitmap = rotateBitmap(unRotatedBitmap, orientation);
				// rotateBitmap returns its input unchanged for orientation 0, so the source is
				// recycled only when a new rotated bitmap was made.
				if ((sampledBitmap != null) && (unRotatedBitmap != sampledBitmap)) {
					unRotatedBitmap.recycle();
				}
				// If the decoder still gave an immutable bitmap in free-form mode, an ARGB_8888
				// mutable copy replaces it and the immutable one is recycled.
				if (!sampledBitmap.isMutable() && isScrapBook) {
					final Bitmap newBitmap = sampledBitmap.copy(Bitmap.Config.ARGB_8888, true);
					if (newBitmap != sampledBitmap) {
						sampledBitmap.recycle();
					}
					sampledBitmap = newBitmap;
				}
			}
			// The descriptor is closed whether or not decoding succeeded; a close failure is only
			// logged.
			try {
				fileDescriptor.close();
			} catch (final IOException e) {
				e.printStackTrace();
			}
		}
		return sampledBitmap;

	}

	/**
	 * orientation is an ExifInterface ORIENTATION_* code; flips use a negative x scale after any
	 * rotation. Codes with no case, including normal and undefined, return the input bitmap
	 * itself.
	 */
	public static Bitmap transformBitmap(final Bitmap bitmap, final int orientation) {
		Bitmap b = null;
		try {
			final Matrix m = new Matrix();
			switch (orientation) {
			// An OutOfMemoryError while mirroring is caught here, leaving b null, so the caller
			// gets null.
			case ExifInterface.ORIENTATION_FLIP_HORIZONTAL: {
				m.setScale(-1, 1);
				Bitmap mirror = null;
				try {
					mirror = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
							bitmap.getHeight(), m, true);
					if (mirror != bitmap) {
						bitmap.recycle();
					}
					b = mirror;
				} catch (final OutOfMemoryError ex) {
					ex.printStackTrace();
				}

				break;
			}
			case ExifInterface.ORIENTATION_ROTATE_180: {
				m.setRotate(180);
				final Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0,
						bitmap.getWidth(), bitmap.getHeight(), m, true);
				if (rotated != bitmap) {
					b = rotated;
				} else {
					bitmap.recycle();
					b = rotated;
				}
				break;
			}
			// The source is recycled once a distinct rotated bitmap exists.
			case ExifInterface.ORIENTATION_ROTATE_90: {
				m.setRotate(90);
				final Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0,
						bitmap.getWidth(), bitmap.getHeight(), m, true);
				if (rotated != bitmap) {
					bitmap.recycle();
				}
				b = rotated;
				break;
			}
			case ExifInterface.ORIENTATION_TRANSPOSE: {
				m.setRotate(90);
				m.postScale(-1, 1);
				final Bitmap p = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
						bitmap.getHeight(), m, true);
				if (p != bitmap) {
					b = p;
				} else {
					bitmap.recycle();
					b = p;
				}
				break;
			}
			// The source is recycled once a distinct rotated bitmap exists.
			case ExifInterface.ORIENTATION_ROTATE_270: {
				m.setRotate(-90);
				final Bitmap p = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
						bitmap.getHeight(), m, true);
				if (p != bitmap) {
					bitmap.recycle();
				}
				b = p;
				break;
			}
			// The source is recycled once a distinct result exists.
			case ExifInterface.ORIENTATION_FLIP_VERTICAL: {
				m.setRotate(180);
				m.postScale(-1, 1);
				final Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0,
						bitmap.getWidth(), bitmap.getHeight(), m, true);
				if (rotated != bitmap) {
					bitmap.recycle();
				}
				b = rotated;
				break;

			}
			case ExifInterface.ORIENTATION_TRANSVERSE: {
				m.setRotate(-90);
				m.postScale(-1, 1);
				final Bitmap q = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
						bitmap.getHeight(), m, true);
				if (q != bitmap) {
					b = q;
				} else {
					bitmap.recycle();
					b = q;
				}
				break;
			}
			default: {
				b = bitmap;
			}
			}
		} catch (final Exception e) {
			e.printStackTrace();
		}
		return b;
	}

	/**
	 * Halves both sides until half the longer side no longer exceeds reqSize. Example: 4000x3000
	 * with reqSize 1000: 2000 exceeds 1000, so it becomes 2000x1500 with sample size 2; then 1000
	 * does not exceed 1000, so decoding uses 2.
	 */
	private static Bitmap decodeSampledFile(final String imagePath, final int reqSize) {
		int inSampleSize = 1;
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(imagePath, options);

		int w = options.outWidth;
		int h = options.outHeight;
		while (((Math.max(w, h) / 2) > reqSize)) {
			w /= 2;
			h /= 2;
			inSampleSize *= 2;
		}

		options.inJustDecodeBounds = false;
		options.inSampleSize = inSampleSize;
		// Null when the file is missing or not a decodable image.
		final Bitmap unOrientedBitmap = BitmapFactory.decodeFile(imagePath, options);
		if (unOrientedBitmap != null) {
			Log.e("decoded file height imageutility",
					String.valueOf(unOrientedBitmap.getHeight()));
			Log.e("decoded file width imageutility",
					String.valueOf(unOrientedBitmap.getWidth()));
		}

		return unOrientedBitmap;
	}

	public static void setup(final Context ctx) {

	}

	/**
	 * Only 90, 180 and 270 add a rotation; any other non-zero value still goes through
	 * createBitmap, with an identity matrix.
	 */
	private static Bitmap rotateBitmap(final Bitmap bitmap, final int orientation) {
		// Convert the orientation to the matching rotation
		final Matrix matrix = new Matrix();
		if (orientation == 90) {
			matrix.postRotate(90);
		} else if (orientation == 180) {
			matrix.postRotate(180);
		} else if (orientation == 270) {
			matrix.postRotate(270);
		}
		Bitmap returnValue = bitmap;
		if (orientation != 0) {
			returnValue = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
					bitmap.getHeight(), matrix, true);
		}
		return returnValue;
	}
	
	/**
	 * If EXIF can't be read, orientation stays 0, which transformBitmap treats as no change.
	 * Returns null when decoding or transforming fails.
	 */
	public static Bitmap loadBitmapWithOrientation(final String imagePath, final int reqSize, final boolean requiresMutable) {
		int orientation = 0;
		Bitmap result = null;
		try {
			final ExifInterface exif = new ExifInterface(imagePath);
			orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_UNDEFINED);
		} catch (final IOException e) {
			e.printStackTrace();
		}

		final Bitmap unRotatedBitmap = ImageUtils.decodeSampledFile(imagePath, reqSize);
		if (unRotatedBitmap == null) {
			return null;
		}
		final Bitmap transformedBitamp= ImageUtils.transformBitmap(unRotatedBitmap, orientation);
		if(transformedBitamp!=null)
		{
			// Below API 13, or when a mutable bitmap is asked for and the decode is not, the result
			// is an ARGB_8888 copy, mutable only when asked for.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR2 || requiresMutable && !transformedBitamp.isMutable()) {
			// The copy is mutable only when requiresMutable is set; the uncopied bitmap is
			// recycled once a distinct copy exists.
			result = transformedBitamp.copy(Bitmap.Config.ARGB_8888, requiresMutable);
			if(result!=transformedBitamp)
				transformedBitamp.recycle();
			
		}
		else
			result=transformedBitamp;
		}
		
		
		return result;
	}
}
