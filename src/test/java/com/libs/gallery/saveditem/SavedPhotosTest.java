/*
 * Walks the saved-photo screens. The home tile opens MyPhotos, whose grid lists JPEGs in the
 * PipCameraCollage folder and opens LargeImageActivity for a tapped cell; the viewer's share,
 * wallpaper and delete buttons are exercised; and ImageSavedActivity scans a new file and then
 * moves on to MyPhotos. The tests share the saved folder, solid-colour JPEGs from writePhoto and
 * screenshots from shot, and awaitGlide waits for asynchronous image loads. Native graphics mode
 * gives bitmaps real pixels, so the colour checks on decoded images hold.
 */
package com.libs.gallery.saveditem;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.support.v4.content.FileProvider;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAppInstallAd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import shape.collage.maker.photo.editor.collagemaker.photocollage.pictures.pipcamera.MainActivity;
import shape.collage.maker.photo.editor.collagemaker.photocollage.pictures.pipcamera.R;

import static com.libs.collage.pip.PipActivityTest.writePhoto;
import static com.libs.collage.pip.PipStickerTest.shot;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * My creations, the saved photo viewer and the image-saved screen, from the home screen's tile.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SavedPhotosTest {
    /**
     * JUnit makes a new instance for each test, so this resolves against that test's own external
     * storage root.
     */
    private final File saved = new File(Environment.getExternalStorageDirectory(), "PipCameraCollage");

    /**
     * FileProvider keeps each authority's roots in a static map, and every test has its own
     * external storage folder, so the roots are forgotten around the tests that share a file.
     */
    @Before
    @After
    public void forgetFileProviderRoots() {
        // The private static map is reached by its field name. Clearing it both before and after a
        // test keeps a root from another test's storage folder from being reused.
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
    }

    /** Lets Glide decode on its own threads and hand its results to the main looper. */
    static void awaitGlide(ImageView view) throws InterruptedException {
        // Waits at most 50 rounds of 100 ms, about five seconds, and stops as soon as a drawable
        // is set. Idling the main looper runs the callbacks Glide posts there. A timeout is not
        // reported here; later checks and screenshots show it instead.
        for (int i = 0; i < 50 && view.getDrawable() == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void myCreationsListsSavedFilesAndOpensOne() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Each result is 0, which is PackageManager.PERMISSION_GRANTED, so the creations tile
        // starts MyPhotos instead of asking for permission again.
        home.onRequestPermissionsResult(1, new String[]{"w", "s", "c"}, new int[]{0, 0, 0});
        home.findViewById(R.id.img_creation).performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(MyPhotos.class.getName(), opened.getComponent().getClassName());

        ActivityController<MyPhotos> controller = Robolectric.buildActivity(MyPhotos.class, opened).setup();
        MyPhotos photos = controller.get();
        GridView grid = (GridView) photos.findViewById(R.id.gvSavedImage);
        // Nothing has been written yet, so the folder is absent, and the grid must come up empty
        // instead of failing.
        assertEquals("missing folder", 0, grid.getAdapter().getCount());

        File red = writePhoto(new File(saved, "a.jpg"), Color.RED, 300, 200);
        File blue = writePhoto(new File(saved, "b.jpg"), Color.BLUE, 300, 200);
        // Files written after setup show in the grid only after a pause and resume. Idling then
        // lets the grid lay out its children.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        PhotoGridAdapter adapter = (PhotoGridAdapter) grid.getAdapter();
        // The paths are compared as sets, because the test does not fix the listing order.
        assertEquals(new HashSet<>(Arrays.asList(red.getPath(), blue.getPath())), new HashSet<>(adapter.paths));
        // The second child is used because the assertion on the started intent below expects
        // adapter.paths.get(1), so child and adapter position must line up.
        ImageView cell = (ImageView) grid.getChildAt(1);
        awaitGlide(cell);
        shot(photos.getWindow().getDecorView(), "my-creations.png");
        cell.performClick();
        Intent large = shadowOf(photos).getNextStartedActivity();
        assertEquals(LargeImageActivity.class.getName(), large.getComponent().getClassName());
        assertEquals(adapter.paths.get(1), large.getStringExtra("iimage"));
    }

    /** An app-install ad that a test hands the ads stand-in. */
    static class TestAd extends NativeAppInstallAd {
        public CharSequence getHeadline() { return "Ad headline"; }
        public CharSequence getCallToAction() { return "Install"; }
        public Double getStarRating() { return null; }
        public VideoController getVideoController() { return new VideoController(); }
        public List<NativeAd.Image> getImages() {
            return Collections.<NativeAd.Image>singletonList(new NativeAd.Image() {
                public Drawable getDrawable() { return new ColorDrawable(Color.GREEN); }
            });
        }
    }

    @Test
    public void viewerSharesSetsWallpaperAndDeletes() throws Exception {
        File photo = writePhoto(new File(saved, "a.jpg"), Color.RED, 300, 200);
        // The next loadAd with an app-install listener receives this ad and then clears it. The
        // delivery is posted to the main looper, hence the idle before the headline check. The
        // second viewer below gets no fill.
        AdLoader.setTestAppInstallAd(new TestAd());
        LargeImageActivity viewer = Robolectric.buildActivity(LargeImageActivity.class,
                new Intent().putExtra("iimage", photo.getPath())).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        FrameLayout ad = (FrameLayout) viewer.findViewById(R.id.fl_adplaceholder);
        assertEquals("Ad headline", ((TextView) ad.findViewById(R.id.appinstall_headline)).getText().toString());
        awaitGlide((ImageView) viewer.findViewById(R.id.imgShare));
        shot(viewer.getWindow().getDecorView(), "large-image.png");

        viewer.findViewById(R.id.btnShareImage).performClick();
        Intent chooser = shadowOf(viewer).getNextStartedActivity();
        // The share button starts a chooser, and the ACTION_SEND intent sits inside it under
        // EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream Uri is opened through the content resolver. A red channel above 200 at (5, 5)
        // shows it resolves to the red JPEG, with room for JPEG error.
        try (InputStream shared = viewer.getContentResolver().openInputStream(stream)) {
            assertTrue(Color.red(BitmapFactory.decodeStream(shared).getPixel(5, 5)) > 200);
        }

        viewer.findViewById(R.id.btnShareSetaswall).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The wallpaper button only asks first; the positive button does the work.
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        shot(ask.getWindow().getDecorView(), "wallpaper-ask.png");
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Wallpaper set Successfully", ShadowToast.getTextOfLatestToast());
        // Reading back the system wallpaper file shows the red photo was applied.
        try (ParcelFileDescriptor set = WallpaperManager.getInstance(viewer).getWallpaperFile(WallpaperManager.FLAG_SYSTEM)) {
            assertTrue(Color.red(BitmapFactory.decodeFileDescriptor(set.getFileDescriptor()).getPixel(10, 10)) > 200);
        }

        viewer.findViewById(R.id.btnDeleteImage).performClick();
        // Deleting removes the file, shows a toast and finishes the viewer.
        assertFalse(photo.exists());
        assertEquals("File deleted successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(viewer.isFinishing());

        // A second viewer is opened on the path just deleted, so confirming the wallpaper must
        // report that no image is available.
        LargeImageActivity missing = Robolectric.buildActivity(LargeImageActivity.class,
                new Intent().putExtra("iimage", photo.getPath())).setup().get();
        missing.findViewById(R.id.btnShareSetaswall).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("No image was chosen.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void imageSavedScansThenOpensMyCreations() throws Exception {
        File photo = writePhoto(new File(saved, "a.jpg"), Color.RED, 300, 200);
        ImageSavedActivity saving = Robolectric.buildActivity(ImageSavedActivity.class,
                new Intent().putExtra("imagePath", photo.getPath())).setup().get();
        // Setup alone starts a media scan of the passed path, which the scanner shadow records.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(photo.getPath()));
        shot(saving.getWindow().getDecorView(), "image-saved.png");
        // The scan callback is called by hand with the path and file Uri, to drive what happens
        // after a completed scan.
        new ScanCompletedListener(saving).onScanCompleted(photo.getPath(), Uri.fromFile(photo));
        assertEquals(MyPhotos.class.getName(), shadowOf(saving).getNextStartedActivity().getComponent().getClassName());
        assertTrue(saving.isFinishing());
    }
}
