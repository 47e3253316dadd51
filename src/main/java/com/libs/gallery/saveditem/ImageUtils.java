/*
 * Loads images from disk for display and resolves where saved images go. loadBitmap reads the EXIF
 * orientation, decodes a downsampled bitmap, then applies the matching rotation or mirror through
 * rotateBitmap, which recycles its input whenever it produces a new bitmap. getSaveDirectory
 * prefers a custom directory from default shared preferences and falls back to a default under
 * external storage. It probes the custom directory with canWriteToDirectory and may post a
 * SaveErrorToast to the UI thread when the probe fails.
 */
package com.libs.gallery.saveditem;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Build;
import android.os.Environment;
import android.preference.PreferenceManager;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;

import shape.collage.maker.photo.editor.collagemaker.photocollage.pictures.pipcamera.R;

public class ImageUtils {
    /**
     * Returns null when the file cannot be decoded. Otherwise it returns a bitmap whose longer
     * side is at most about twice maxSize, turned upright per EXIF.
     */
    public static Bitmap loadBitmap(String path, int maxSize) {
        int orientation;
        Bitmap copy;
        try {
            // If the tag is missing or the file cannot be read, orientation is undefined, which
            // rotateBitmap leaves unchanged.
            orientation = new ExifInterface(path).getAttributeInt("Orientation", ExifInterface.ORIENTATION_UNDEFINED);
        } catch (IOException e) {
            e.printStackTrace();
            orientation = ExifInterface.ORIENTATION_UNDEFINED;
        }
        // Decoding happens after the EXIF read, so a failed EXIF read still yields an unrotated
        // image rather than none.
        Bitmap decodeSampledBitmap = decodeSampledBitmap(path, maxSize);
        if (decodeSampledBitmap == null) {
            return null;
        }
        Bitmap rotateBitmap = rotateBitmap(decodeSampledBitmap, orientation);
        // From HONEYCOMB_MR2 on, the rotated bitmap is returned as is. Below that, it is copied to
        // an immutable ARGB_8888 bitmap.
        if (rotateBitmap == null || Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            return rotateBitmap;
        }
        copy = rotateBitmap.copy(Bitmap.Config.ARGB_8888, false);
        // copy may be the same object, and recycling it then would hand back a dead bitmap.
        if (rotateBitmap != copy) {
            rotateBitmap.recycle();
        }
        return copy;
    }

    private static Bitmap decodeSampledBitmap(String path, int maxSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions, without allocating pixels. For an unreadable
        // file the sizes are not positive, the loop below does not run, and the second decode
        // returns null.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int width = options.outWidth;
        int height = options.outHeight;
        // maxSize must not be negative. Otherwise, once width and height reach 0, the condition
        // stays true and the loop never ends.
        int sampleSize = 1;
        // Halves until half the longer side no longer exceeds maxSize. For 4000x3000 with
        // maxSize=1000: 2000>1000 gives sample 2, then 1000>1000 stops, so the decode is about
        // 2000x1500.
        while (Math.max(width, height) / 2 > maxSize) {
            width /= 2;
            height /= 2;
            sampleSize *= 2;
        }
        // A fresh Options object clears inJustDecodeBounds so that this decode returns pixels.
        options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Maps each EXIF orientation to a Matrix and builds a new bitmap with filtering. Unknown or
     * undefined orientations return the input unchanged. When a new bitmap is made, the input is
     * recycled, so callers must use only the returned bitmap. Any Exception yields null.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, int orientation) {
        Bitmap result = null;
        try {
            Bitmap rotated;
            Matrix matrix = new Matrix();
            switch (orientation) {
                case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
                    // A horizontal mirror. This is the only case that catches OutOfMemoryError,
                    // and it then returns null while the input stays unrecycled.
                    matrix.setScale(-1.0f, 1.0f);
                    try {
                        rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                        if (rotated != bitmap) {
                            bitmap.recycle();
                            break;
                        }
                    } catch (OutOfMemoryError e) {
                        e.printStackTrace();
                        rotated = null;
                    }
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    matrix.setRotate(180.0f);
                    rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                    if (rotated != bitmap) {
                        bitmap.recycle();
                        break;
                    }
                    break;
                case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                    // A 180 degree turn followed by a horizontal mirror amounts to a vertical
                    // flip.
                    matrix.setRotate(180.0f);
                    matrix.postScale(-1.0f, 1.0f);
                    rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                    if (rotated != bitmap) {
                        bitmap.recycle();
                        break;
                    }
                    break;
                case ExifInterface.ORIENTATION_TRANSPOSE:
                    // A 90 degree turn followed by a horizontal mirror gives the transpose.
                    // TRANSVERSE below does the same with -90 degrees.
                    matrix.setRotate(90.0f);
                    matrix.postScale(-1.0f, 1.0f);
                    rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                    if (rotated != bitmap) {
                        bitmap.recycle();
                        break;
                    }
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    matrix.setRotate(90.0f);
                    rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                    if (rotated != bitmap) {
                        bitmap.recycle();
                        break;
                    }
                    break;
                case ExifInterface.ORIENTATION_TRANSVERSE:
                    matrix.setRotate(-90.0f);
                    matrix.postScale(-1.0f, 1.0f);
                    rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                    if (rotated != bitmap) {
                        bitmap.recycle();
                        break;
                    }
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    matrix.setRotate(-90.0f);
                    rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                    if (rotated != bitmap) {
                        bitmap.recycle();
                        break;
                    }
                    break;
                default:
                    // No new bitmap is made here, so nothing is recycled.
                    rotated = bitmap;
                    break;
            }
            result = rotated;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Probes writability by creating the directory and writing a small file named
     * directory+"mpp". Returns false only on IOException. directory should end with a separator:
     * "/x/" probes "/x/mpp".
     */
    public static boolean canWriteToDirectory(String directory) {
        boolean writable = true;
        try {
            String probePath = directory + "mpp";
            // The result of mkdirs is not checked. A missing directory surfaces as an IOException
            // when the stream is opened, which gives false.
            new File(directory).mkdirs();
            // The probe file is written as UTF-8 text and is not deleted afterwards.
            try (Writer bufferedWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(probePath), "utf-8"))) {
                bufferedWriter.write("Something");
                bufferedWriter.close();
                bufferedWriter.close();
            }
        } catch (IOException e) {
            writable = false;
        }
        return writable;
    }

    /**
     * The default is the public Pictures directory plus the saved_name string if usePicturesDir,
     * else the storage root with saved_name appended directly. A custom path from preferences
     * wins. If skipCheck it is returned unchecked; otherwise it must pass the probe, or the
     * default is used.
     */
    public static String getSaveDirectory(Context context, boolean showError, boolean skipCheck, boolean usePicturesDir) {
        String defaultDir;
        if (usePicturesDir) {
            // Only this branch inserts a separator before saved_name. Neither default ends with a
            // separator, unlike the custom path.
            defaultDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + File.separator + context.getResources().getString(R.string.saved_name);
        } else {
            defaultDir = Environment.getExternalStorageDirectory().getAbsolutePath() + context.getResources().getString(R.string.saved_name);
        }
        // The custom directory is used only when the key "save_image_directory_custom" is present.
        // A missing key gives null and goes straight to the default.
        String customDir = PreferenceManager.getDefaultSharedPreferences(context).getString("save_image_directory_custom", null);
        if (customDir != null) {
            // The trailing separator lets canWriteToDirectory append its probe name inside the
            // directory.
            String customPath = customDir + File.separator;
            if (skipCheck) {
                return customPath;
            }
            File file = new File(customPath);
            // canRead and canWrite are false for a directory that does not exist, so the probe's
            // mkdirs is reached only for existing directories. A missing custom directory falls
            // back to the default.
            if (file.canRead() && file.canWrite() && canWriteToDirectory(customPath)) {
                return customPath;
            }
            // The cast requires context to be an Activity whenever showError is true.
            if (showError) {
                ((Activity) context).runOnUiThread(new SaveErrorToast(context, defaultDir));
            }
        }
        // The default directory is returned without any probe, whatever skipCheck is.
        return defaultDir;
    }
}
