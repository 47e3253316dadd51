/*
 * Exercises the PIP editor through Robolectric with real pixel drawing, so drawn colours can be
 * checked. Shared helpers write solid-colour JPEGs, build the home screen with permissions
 * granted, answer its picker or camera launch, and open the editor on a file. Further helpers
 * render a view, build multi-touch events and find where the photo sits on the canvas;
 * EffectsActivityTest and PipStickerTest reuse them. The tests follow a picked or captured photo
 * into the editor's intent, then, inside the editor, cover frame choice, drag and pinch limits,
 * background modes, replacing, saving and the back dialog. The save tests read the JPEG back from
 * the PipCameraCollage folder.
 */
package com.libs.collage.pip;

import android.app.Activity;
import android.content.ContentUris;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.libs.collage.recycleview.ImageUtils;
import com.libs.gallery.saveditem.LargeImageActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import mediastore.MediaStoreStub;
import shape.collage.maker.photo.editor.collagemaker.photocollage.pictures.pipcamera.AppInitializer;
import shape.collage.maker.photo.editor.collagemaker.photocollage.pictures.pipcamera.MainActivity;
import shape.collage.maker.photo.editor.collagemaker.photocollage.pictures.pipcamera.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Native graphics mode makes Canvas drawing produce real pixels, which the colour checks read.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
/**
 * The PIP jobs: from the home screen's PIP and camera tiles to the editor, and in the editor frame
 * choice, drag and pinch, replace, save and the back dialog.
 */
public class PipActivityTest {
    /**
     * A new temporary folder for each test holds the source photos.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void runTasksInline() {
        // AsyncTask work runs inline, so loading and saving finish before the next line. Anything
        // they post to the main looper is drained by the tests with idle().
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /**
     * Writes a solid-colour JPEG of the given size and creates missing parent folders such as
     * DCIM. Quality 95 keeps decoded colours close to the fill, and the channel checks above 200
     * and below 60 leave room for the rest.
     */
    public static File writePhoto(File file, int color, int width, int height) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return file;
    }

    /** The home screen with the storage permission granted. */
    public static MainActivity home() {
        // setup() brings the activity to resumed. The permission answer is then delivered
        // directly, with request code 1 and three results of 0, which is
        // PackageManager.PERMISSION_GRANTED.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.onRequestPermissionsResult(1, new String[]{"w", "s", "c"}, new int[]{0, 0, 0});
        return home;
    }

    /** Taps a home tile and hands the picker's or camera's answer back as Android would. */
    static Intent answer(MainActivity home, int tile, int resultCode, Uri picked) {
        home.findViewById(tile).performClick();
        ShadowActivity shadow = shadowOf(home);
        ShadowActivity.IntentForResult request = shadow.getNextStartedActivityForResult();
        // Entries without an action are skipped until the picker or camera intent appears; if none
        // has an action, request becomes null and the loop throws.
        while (request.intent.getAction() == null) {
            request = shadow.getNextStartedActivityForResult();
        }
        // A null Uri gives a null data intent; otherwise the Uri becomes the intent's data.
        shadow.receiveResult(request.intent, resultCode, picked == null ? null : new Intent().setData(picked));
        // Work the home screen posts while handling the result runs here, before the started PIP
        // intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadow.getNextStartedActivity();
    }

    public static PipActivity pip(File photo) {
        // Opens the editor directly with the extras the home screen sends, a file path and a
        // MAX_SIZE of 600, skipping the home screen.
        Intent intent = new Intent().putExtra("selectedImagePath", photo.getPath()).putExtra("MAX_SIZE", 600);
        return Robolectric.buildActivity(PipActivity.class, intent).setup().get();
    }

    public static Bitmap draw(View view) {
        // The view must already be laid out, because a zero width or height makes createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void pickedPhotoOpensPipOnItsFile() throws Exception {
        File photo = writePhoto(new File(tmp.getRoot(), "DCIM/red.jpg"), Color.RED, 400, 300);
        // MediaStoreStub serves files under the temporary root and is registered for the media
        // authority, so content URI row 1 can lead to the photo on disk.
        MediaStoreStub.folder = tmp.getRoot();
        Robolectric.setupContentProvider(MediaStoreStub.class, "media");
        Uri contentUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1);
        MainActivity home = home();

        // A MediaStore content URI and a plain file URI must both come out as the same file path,
        // with MAX_SIZE equal to computeMaxSizeForCount for one photo at 600.
        for (Uri picked : new Uri[]{contentUri, Uri.fromFile(photo)}) {
            Intent opened = answer(home, R.id.img_pip, Activity.RESULT_OK, picked);
            assertEquals(PipActivity.class.getName(), opened.getComponent().getClassName());
            assertEquals(photo.getPath(), opened.getStringExtra("selectedImagePath"));
            assertEquals(ImageUtils.computeMaxSizeForCount(home, 1, 600.0F), opened.getIntExtra("MAX_SIZE", 0));
        }

        PipActivity pip = Robolectric.buildActivity(PipActivity.class, answer(home, R.id.img_pip, Activity.RESULT_OK, contentUri)).setup().get();
        // The full-window capture goes to target/pip.png for inspection only.
        Bitmap screen = draw(pip.getWindow().getDecorView());
        try (FileOutputStream out = new FileOutputStream("target/pip.png")) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Bitmap canvas = draw(pip.pipView);
        RectF mask = pip.pipView.viewBounds;
        // The centre of viewBounds lies inside the mask, so a red pixel there shows that the photo
        // is drawn through it.
        int inside = canvas.getPixel((int) mask.centerX(), (int) mask.centerY());
        assertTrue("photo inside the mask", Color.red(inside) > 200 && Color.green(inside) < 60);
        // The first PIP item starts on the last frame id in PipResources.frameIds.
        assertEquals(pip.pipItems[0].frameResId, PipResources.frameIds[PipResources.frameIds.length - 1]);
    }

    @Test
    public void unreadablePickEndsInPipMessage() throws Exception {
        // An empty file with a .jpg name cannot be decoded, so the editor must finish at once and
        // show the toast.
        File notAnImage = tmp.newFile("notes.jpg");
        Intent opened = answer(home(), R.id.img_pip, Activity.RESULT_OK, Uri.fromFile(notAnImage));
        PipActivity pip = Robolectric.buildActivity(PipActivity.class, opened).setup().get();
        assertTrue(pip.isFinishing());
        assertEquals("Could not load the photo, please use another GALLERY app!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cameraShotOpensPip() throws Exception {
        MainActivity home = home();
        home.findViewById(R.id.img_camera).performClick();
        // The camera tile may start other intents first, so the loop skips ahead to the
        // ACTION_IMAGE_CAPTURE request.
        ShadowActivity.IntentForResult capture = shadowOf(home).getNextStartedActivityForResult();
        while (!MediaStore.ACTION_IMAGE_CAPTURE.equals(capture.intent.getAction())) {
            capture = shadowOf(home).getNextStartedActivityForResult();
        }
        // The output Uri must use the app's FileProvider authority and point at pic.jpg, the file
        // read back after the shot.
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals(home.getPackageName() + ".fileprovider", output.getAuthority());
        assertTrue(output.getPath().endsWith("/pic.jpg"));

        File shot = new File(Environment.getExternalStorageDirectory(), "pic.jpg");
        while (shadowOf(home).getNextStartedActivity() != null) ;
        shadowOf(home).receiveResult(capture.intent, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(home).getNextStartedActivity());

        // Once the file exists, an OK result with no data intent is enough: the editor opens on
        // the shot's path.
        writePhoto(shot, Color.BLUE, 300, 300);
        shadowOf(home).receiveResult(capture.intent, Activity.RESULT_OK, null);
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(PipActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(shot.getPath(), opened.getStringExtra("selectedImagePath"));
    }

    static int colorAt(PipActivity pip, float x, float y) {
        // Renders the whole canvas view on each call, so x and y are in pipView coordinates.
        return draw(pip.pipView).getPixel((int) x, (int) y);
    }

    @Test
    public void tappingAFrameSelectsAndRedrawsIt() throws Exception {
        PipActivity pip = pip(writePhoto(tmp.newFile("p.jpg"), Color.RED, 400, 300));
        RecyclerView frames = pip.findViewById(R.id.pipRecycleView);
        // The adapter offers 61 frames, and child 2 exists after layout, so it can be clicked
        // directly.
        assertEquals(61, frames.getAdapter().getItemCount());
        Bitmap before = draw(pip.pipView);

        frames.getChildAt(2).performClick();
        // The redraw after the click is posted, so the looper is drained before selection and
        // canvas are compared.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, pip.currentIndex);
        assertTrue(frames.getChildAt(2).isSelected());
        assertFalse(frames.getChildAt(0).isSelected());
        // Selection moves from child 0 to child 2, and the canvas must now differ from the render
        // taken before the click.
        assertFalse(before.sameAs(draw(pip.pipView)));
    }

    @Test
    public void selectPipItemClampsTheIndex() throws Exception {
        PipActivity pip = pip(writePhoto(tmp.newFile("p.jpg"), Color.RED, 300, 300));
        // Indexes outside 0 to 60 clamp to the nearest end: 99 gives 60, the last of the 61
        // frames, and -3 gives 0.
        pip.selectPipItem(99);
        assertEquals(60, pip.currentIndex);
        pip.selectPipItem(-3);
        assertEquals(0, pip.currentIndex);
    }

    public static MotionEvent touch(int action, float... xy) {
        // Each pair of values becomes one pointer, with ids 0, 1 and so on; an odd trailing value
        // is dropped by the integer division.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            ids[i] = new MotionEvent.PointerProperties();
            ids[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        long now = SystemClock.uptimeMillis();
        // Down time and event time are equal; meta state, buttons, device, edge flags, source and
        // flags are 0, and the precisions are 1. For ACTION_POINTER_DOWN the caller packs the
        // pointer index into action.
        return MotionEvent.obtain(now, now, action, count, ids, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    static RectF photoBounds(PipActivity pip) {
        // The source bitmap's rectangle, mapped through sourceMatrix, is where the photo currently
        // lies on the canvas.
        RectF bounds = new RectF(0, 0, pip.sourceBitmap.getWidth(), pip.sourceBitmap.getHeight());
        pip.sourceMatrix.mapRect(bounds);
        return bounds;
    }

    @Test
    public void dragAndPinchKeepThePhotoOverTheMask() throws Exception {
        PipActivity pip = pip(writePhoto(tmp.newFile("p.jpg"), Color.RED, 400, 300));
        PipCanvasView view = pip.pipView;
        RectF mask = new RectF(view.viewBounds);
        float x = mask.centerX(), y = mask.centerY();

        view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, x, y));
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, x + 5, y));
        // A 5-pixel move shifts the photo by 5 while it still covers the mask.
        assertEquals(5, photoBounds(pip).centerX() - x, 0.5f);
        // Far drags clamp. Moving +500 pins the photo's left and top edges to the mask, and moving
        // -500 pins its right and bottom edges, so the photo is never pulled off the mask.
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, x + 500, y + 500));
        assertEquals(mask.left, photoBounds(pip).left, 0.5f);
        assertEquals(mask.top, photoBounds(pip).top, 0.5f);
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, x - 500, y - 500));
        assertEquals(mask.right, photoBounds(pip).right, 0.5f);
        assertEquals(mask.bottom, photoBounds(pip).bottom, 0.5f);
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, x - 500, y - 500));

        float width = photoBounds(pip).width();
        // ACTION_POINTER_DOWN with pointer index 1 shifted into the action's index bits marks the
        // second finger landing.
        int twoDown = MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, x - 100, y));
        view.dispatchTouchEvent(touch(twoDown, x - 100, y, x + 100, y));
        // The fingers spread from 200 to 250 and then 500 pixels apart, 2.5 times the start, and
        // the photo must grow by more than half.
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, x - 125, y, x + 125, y));
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, x - 250, y, x + 250, y));
        assertTrue("pinch out grows the photo", photoBounds(pip).width() > width * 1.5f);
        // Back at 200 apart, the width must return to its starting value and the photo must still
        // contain the mask.
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, x - 100, y, x + 100, y));
        assertEquals("pinch in stops at the mask", width, photoBounds(pip).width(), 0.5f);
        assertTrue(photoBounds(pip).contains(mask));
    }

    @Test
    public void backgroundAndModeButtons() throws Exception {
        PipActivity pip = pip(writePhoto(tmp.newFile("p.jpg"), Color.RED, 300, 300));
        // Modes 0, 1 and 2 follow the foreground, background and both buttons. The active button
        // gets a ColorDrawable background and the one it replaces loses it.
        pip.findViewById(R.id.btnPipForegroung).performClick();
        assertEquals(0, pip.backgroundMode);
        assertTrue(pip.findViewById(R.id.btnPipForegroung).getBackground() instanceof ColorDrawable);
        assertFalse(pip.findViewById(R.id.btnPipBothBg).getBackground() instanceof ColorDrawable);
        pip.findViewById(R.id.btnPipBackground).performClick();
        assertEquals(1, pip.backgroundMode);
        pip.findViewById(R.id.btnPipBothBg).performClick();
        assertEquals(2, pip.backgroundMode);
        assertTrue(pip.findViewById(R.id.btnPipBothBg).getBackground() instanceof ColorDrawable);
        assertFalse(pip.findViewById(R.id.btnPipForegroung).getBackground() instanceof ColorDrawable);

        // switchPanel(2) shows flipper child 2, and the PIP button returns to child 0.
        pip.switchPanel(2);
        assertEquals(2, pip.flipper.getDisplayedChild());
        pip.findViewById(R.id.btnPip).performClick();
        assertEquals(0, pip.flipper.getDisplayedChild());
    }

    @Test
    public void replaceSwapsPhotoOrBackground() throws Exception {
        PipActivity pip = pip(writePhoto(tmp.newFile("p.jpg"), Color.RED, 300, 300));
        float x = pip.pipView.viewBounds.centerX(), y = pip.pipView.viewBounds.centerY();
        File blue = writePhoto(tmp.newFile("blue.jpg"), Color.BLUE, 300, 300);
        File green = writePhoto(tmp.newFile("green.jpg"), Color.GREEN, 300, 300);

        // Choice 0 replaces the photo with request code 443, and choice 1 replaces the background
        // with 221. Both go through ACTION_GET_CONTENT, and the third list item is Cancel.
        for (int choice = 0; choice < 2; choice++) {
            pip.findViewById(R.id.btnPipReplace).performClick();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            ListView items = dialog.getListView();
            assertEquals(3, items.getCount());
            assertEquals("Cancel", items.getItemAtPosition(2));
            items.performItemClick(null, choice, choice);
            ShadowActivity.IntentForResult pick = shadowOf(pip).getNextStartedActivityForResult();
            assertEquals(choice == 0 ? 443 : 221, pick.requestCode);
            assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
            shadowOf(pip).receiveResult(pick.intent, Activity.RESULT_OK,
                    new Intent().setData(Uri.fromFile(choice == 0 ? blue : green)));
            // Draining the looper lets the decoded picture reach the canvas before the next dialog
            // or the colour checks.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The mask centre must now show the blue photo, and canvas pixel (2, 2), outside the mask,
        // the green background.
        int photo = colorAt(pip, x, y);
        int background = colorAt(pip, 2, 2);
        assertTrue("new photo", Color.blue(photo) > 200 && Color.red(photo) < 60);
        assertTrue("new background", Color.green(background) > 200 && Color.red(background) < 60);
    }

    public static File savedFile() {
        // Returns the first entry of the PipCameraCollage folder in external storage, or null when
        // the folder is missing or empty. listFiles gives no order, so the result is only
        // meaningful with one saved file.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "PipCameraCollage").listFiles();
        return saved == null || saved.length == 0 ? null : saved[0];
    }

    @Test
    public void saveWritesJpegAndOpensIt() throws Exception {
        PipActivity pip = pip(writePhoto(tmp.newFile("p.jpg"), Color.RED, 400, 300));
        // The save finishes through posted work, so the looper is drained before the file is read.
        pip.findViewById(R.id.btnPipSave).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        File saved = savedFile();
        assertNotNull(saved);
        Bitmap jpeg = BitmapFactory.decodeFile(saved.getPath());
        // The saved JPEG must be square, with the red photo at its centre.
        assertEquals(jpeg.getWidth(), jpeg.getHeight());
        int center = jpeg.getPixel(jpeg.getWidth() / 2, jpeg.getHeight() / 2);
        assertTrue(Color.red(center) > 200);
        // The saved picture kept in AppInitializer.cachedPreview must not be recycled after the
        // save.
        assertFalse("the kept saved picture stays usable", AppInitializer.cachedPreview.isRecycled());
        // Saving then opens LargeImageActivity with the file path in the iimage extra.
        Intent viewer = shadowOf(pip).getNextStartedActivity();
        assertEquals(LargeImageActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(saved.getPath(), viewer.getStringExtra("iimage"));
    }

    @Test
    public void backShowsSaveDialog() throws Exception {
        PipActivity pip = pip(writePhoto(tmp.newFile("p.jpg"), Color.RED, 300, 300));
        // The first Back only switches the flipper to panel 2 and shows no dialog.
        pip.onBackPressed();
        assertEquals(2, pip.flipper.getDisplayedChild());
        assertNull(ShadowDialog.getLatestDialog());

        // Each later Back shows the dialog. The negative button keeps the editor open, the
        // positive one saves and opens the viewer, and the neutral one finishes the editor.
        pip.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertFalse(pip.isFinishing());
        pip.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(savedFile());
        assertEquals(LargeImageActivity.class.getName(), shadowOf(pip).getNextStartedActivity().getComponent().getClassName());
        pip.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(pip.isFinishing());
    }
}
