/*
 * Robolectric tests that drive the home screen's picker tiles by clicks and grid taps, then read
 * the intent that OK starts. Setup writes three JPEGs with set modification times, marks one with
 * an EXIF rotation and points MediaStoreStub at their folder. The helpers open, tap and ok each
 * idle the main looper so fragment transactions and posted UI work finish before the asserts.
 */
package com.libs.album;

import android.content.Intent;
import android.graphics.Color;
import android.media.ExifInterface;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.libs.collage.recycleview.CollageActivity;
import com.libs.collage.recycleview.FragmentHelper;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import mediastore.MediaStoreStub;
import shape.collage.maker.photo.editor.collagemaker.photocollage.pictures.pipcamera.MainActivity;
import shape.collage.maker.photo.editor.collagemaker.photocollage.pictures.pipcamera.R;

import static com.libs.collage.pip.PipActivityTest.home;
import static com.libs.collage.pip.PipActivityTest.writePhoto;
import static com.libs.collage.pip.PipStickerTest.shot;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The photo picker of the collage, blur and scrapbook tiles, over a media store of three photos
 * in two albums: Beach (b.jpg, turned 90 degrees, then a.jpg) and Party (c.jpg, the newest).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CollageFragmentTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void photos() throws Exception {
        // AsyncTasks run on the calling thread, so the picker's loads complete inside the click
        // that starts them.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        long now = System.currentTimeMillis();
        // Modification times set the order: a is 20 s old, b 10 s, c current.
        writePhoto(new File(tmp.getRoot(), "Beach/a.jpg"), Color.RED, 120, 80).setLastModified(now - 20000);
        File turned = writePhoto(new File(tmp.getRoot(), "Beach/b.jpg"), Color.BLUE, 120, 80);
        ExifInterface exif = new ExifInterface(turned.getPath());
        // This rotation on b.jpg is the 90 the picker reports in photo_orientation_list.
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();
        turned.setLastModified(now - 10000);
        writePhoto(new File(tmp.getRoot(), "Party/c.jpg"), Color.GREEN, 120, 80).setLastModified(now);
        MediaStoreStub.folder = tmp.getRoot();
        // Registers the stub as the "media" authority, so media store queries read the temporary
        // folder.
        Robolectric.setupContentProvider(MediaStoreStub.class, "media");
    }

    static CollageFragment open(MainActivity home, int tile) {
        home.findViewById(tile).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return FragmentHelper.findCollageFragment(home);
    }

    static View tap(CollageFragment picker, int position) {
        // Positions index the grid's laid-out children; the child is fetched again after idling so
        // asserts see the cell as redrawn.
        View cell = picker.gridView.getChildAt(position);
        picker.gridView.performItemClick(cell, position, position);
        shadowOf(Looper.getMainLooper()).idle();
        return picker.gridView.getChildAt(position);
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Taps OK and returns the collage editor's intent, or null when none was started. */
    static Intent ok(CollageFragment picker) {
        picker.getView().findViewById(R.id.gallery_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent collage = null;
        // Drains every started intent and keeps the last one aimed at CollageActivity, skipping
        // any other starts.
        for (Intent started; (started = shadowOf(picker.getActivity()).getNextStartedActivity()) != null; ) {
            if (started.getComponent() != null && started.getComponent().getClassName().equals(CollageActivity.class.getName())) {
                collage = started;
            }
        }
        return collage;
    }

    @Test
    public void collagePicksThreePhotosFromTwoAlbums() throws Exception {
        MainActivity home = home();
        CollageFragment picker = open(home, R.id.img_collage);
        assertTrue(picker.isVisible());
        GridView grid = picker.gridView;
        assertEquals(2, grid.getChildCount());
        assertEquals("Party", text(grid.getChildAt(0), R.id.itemTxtPath));
        assertEquals("2 images", text(grid.getChildAt(1), R.id.itemTxtCount));
        shot(home.getWindow().getDecorView(), "picker-albums.png");

        // Trace: tap 1 opens Beach, tap 0 picks b (id 2), tap 1 picks a (id 1); back at the
        // albums, tap 0 opens Party and tap 0 picks c (id 3). That yields ids {2, 1, 3},
        // orientations {90, 0, 0} and the counter 3/9.
        tap(picker, 1);
        tap(picker, 0);
        View picked = tap(picker, 1);
        // On a photo cell this label counts how often it was picked, here once.
        assertEquals("1", text(picked, R.id.itemTxtCount2));
        assertEquals(View.VISIBLE, picked.findViewById(R.id.itemTxtCount2).getVisibility());
        shot(home.getWindow().getDecorView(), "picker-photos.png");
        picker.getView().findViewById(R.id.gallery_albums).performClick();
        tap(picker, 0);
        tap(picker, 0);
        assertEquals("3/9", text(picker.getView(), R.id.gallery_count));

        Intent collage = ok(picker);
        assertArrayEquals(new long[]{2, 1, 3}, collage.getLongArrayExtra("photo_id_list"));
        assertArrayEquals(new int[]{90, 0, 0}, collage.getIntArrayExtra("photo_orientation_list"));
        assertFalse(collage.getBooleanExtra("is_scrap_book", true));
        assertFalse(picker.isVisible());
    }

    @Test
    public void scrapbookPassesItsFlagFromARecreatedHomeAndStopsAtNine() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Answers the permission request with three grants (0 is PERMISSION_GRANTED) so the home
        // screen goes on.
        controller.get().onRequestPermissionsResult(1, new String[]{"w", "s", "c"}, new int[]{0, 0, 0});
        open(controller.get(), R.id.img_collage);
        // Recreating after the picker was opened checks that the restored home does not show it
        // again.
        controller.recreate();
        MainActivity home = controller.get();
        assertFalse(FragmentHelper.findCollageFragment(home).isVisible());

        CollageFragment picker = open(home, R.id.img_scrapbook);
        // Tap 0 opens Party; the ten taps on c try to pick the same photo ten times, the tenth is
        // refused at the limit of nine, and the cell's counter stops at 9.
        tap(picker, 0);
        for (int i = 0; i < 10; i++) {
            tap(picker, 0);
        }
        assertEquals("You can pick up to 9 photo(s).", ShadowToast.getTextOfLatestToast());
        assertEquals("9", text(picker.gridView.getChildAt(0), R.id.itemTxtCount2));

        Intent collage = ok(picker);
        assertArrayEquals(new long[]{3, 3, 3, 3, 3, 3, 3, 3, 3}, collage.getLongArrayExtra("photo_id_list"));
        assertTrue(collage.getBooleanExtra("is_scrap_book", false));
        assertFalse(FragmentHelper.findCollageFragment(home).isVisible());
    }

    @Test
    public void blurTakesOnePhoto() {
        CollageFragment picker = open(home(), R.id.img_blur);
        // OK with no pick starts no editor and only shows a toast.
        assertNull(ok(picker));
        assertEquals("Pick a photo first.", ShadowToast.getTextOfLatestToast());

        // Opens Beach and picks b; a then is refused because blur allows one photo, so its counter
        // stays invisible.
        tap(picker, 1);
        tap(picker, 0);
        View refused = tap(picker, 1);
        assertEquals("You can pick up to 1 photo(s).", ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, refused.findViewById(R.id.itemTxtCount2).getVisibility());

        Intent collage = ok(picker);
        assertArrayEquals(new long[]{2}, collage.getLongArrayExtra("photo_id_list"));
        assertArrayEquals(new int[]{90}, collage.getIntArrayExtra("photo_orientation_list"));
    }

    @Test
    public void backClosesThePickerAndItOpensAgainEmpty() {
        MainActivity home = home();
        CollageFragment picker = open(home, R.id.img_collage);
        // Opens Party and picks c; back must close only the picker, not finish the home activity.
        tap(picker, 0);
        tap(picker, 0);
        home.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(picker.isVisible());
        assertFalse(home.isFinishing());

        // The same fragment instance returns, its picks cleared and its album list shown again.
        assertEquals(picker, open(home, R.id.img_collage));
        assertTrue(picker.isVisible());
        assertEquals("0/9", text(picker.getView(), R.id.gallery_count));
        assertEquals("Party", text(picker.gridView.getChildAt(0), R.id.itemTxtPath));
    }
}
