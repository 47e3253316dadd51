/*
 * Drives the sticker gallery and the placed stickers inside the PIP editor built by the
 * PipActivityTest helpers. After each click or gesture, settle runs delayed main-looper work and
 * draws the window, so fragment and drawer animations end before any check. Stickers are read as
 * children of stickerContainer in stacking order, and centre maps a sticker's bitmap middle
 * through its StickerData matrix. The tests send that same point to the window's decor view, so
 * they rely on it matching window coordinates. Several tests skip the grid and place stickers
 * through getStickerListener().onStickersSelected.
 */
package com.libs.collage.pip;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.libs.sticker.StickerData;
import com.libs.sticker.StickerUtils;
import com.libs.sticker.StickerView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import shape.collage.maker.photo.editor.collagemaker.photocollage.pictures.pipcamera.R;

import static com.libs.collage.pip.PipActivityTest.draw;
import static com.libs.collage.pip.PipActivityTest.pip;
import static com.libs.collage.pip.PipActivityTest.savedFile;
import static com.libs.collage.pip.PipActivityTest.touch;
import static com.libs.collage.pip.PipActivityTest.writePhoto;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
/**
 * The sticker jobs in the PIP editor: the gallery (categories, picks, the cap, clearing), the
 * placed stickers' drag, scale, turn and delete, and stickers in the saved photo and after a
 * re-created activity.
 */
public class PipStickerTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void runTasksInline() {
        // AsyncTask work runs inline, as in the other PIP tests.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /**
     * Runs the posted work (the gallery opens its drawer 600 ms after it is shown) and draws the
     * window, as the screen would, so that the drawer's slide comes to its end.
     */
    static void settle(PipActivity pip) {
        // 1500 ms is well past the 600 ms delay, and the second idle runs whatever the draw itself
        // posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        draw(pip.getWindow().getDecorView());
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void shot(View view, String name) throws Exception {
        // Writes a PNG under target/ for inspection; nothing reads it back.
        try (FileOutputStream out = new FileOutputStream(new File("target", name))) {
            draw(view).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    static void openGallery(PipActivity pip) {
        pip.findViewById(R.id.btnPipSticker).performClick();
        settle(pip);
    }

    static void tapCell(PipActivity pip, int position) {
        GridView grid = (GridView) pip.findViewById(R.id.gvSavedImage);
        // The child index equals the adapter position only while the grid is scrolled to its top.
        grid.performItemClick(grid.getChildAt(position), position, position);
    }

    static String header(PipActivity pip) {
        return ((TextView) pip.findViewById(R.id.txtGalleryHeader)).getText().toString();
    }

    static StickerView sticker(PipActivity pip, int index) {
        // Index 0 is the bottom of the stack, and a sticker brought to the front moves to the last
        // index.
        return (StickerView) pip.stickerContainer.getChildAt(index);
    }

    /** A tap, drag or handle gesture as the user's finger gives it to the window. */
    static void gesture(PipActivity pip, float fromX, float fromY, float toX, float toY) {
        View window = pip.getWindow().getDecorView();
        // DOWN, one MOVE straight to the end point, then UP: a tap when both points are equal,
        // otherwise a single-step drag.
        window.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, fromX, fromY));
        window.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, toX, toY));
        window.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, toX, toY));
        settle(pip);
    }

    static float[] centre(StickerView sticker) {
        StickerData data = sticker.getStickerData();
        // The bitmap's middle, offset by offsetX and offsetY, is mapped through the sticker's
        // matrix.
        float[] point = {data.offsetX + sticker.bitmap.getWidth() / 2f, data.offsetY + sticker.bitmap.getHeight() / 2f};
        data.getMatrix().mapPoints(point);
        return point;
    }

    @Test
    public void twoPickedStickersLandOnThePicture() throws Exception {
        PipActivity pip = pip(writePhoto(tmp.newFile("p.jpg"), Color.RED, 400, 300));
        openGallery(pip);
        ListView drawer = (ListView) pip.findViewById(R.id.listViewGallery);
        // The drawer lists 15 categories, and picking category 2 fills the grid with its whole
        // sticker list.
        assertEquals(15, drawer.getCount());
        drawer.performItemClick(drawer.getChildAt(2), 2, 2);
        settle(pip);
        assertEquals(StickerUtils.stickerDrawables[2].length, ((GridView) pip.findViewById(R.id.gvSavedImage)).getCount());
        // Cells 0, 5 and 3 are picked and 5 is tapped again, leaving two picks, 0 and 3.
        tapCell(pip, 0);
        tapCell(pip, 5);
        tapCell(pip, 3);
        tapCell(pip, 5);
        assertEquals("a second tap unpicks", "2/12 stickers", header(pip));
        shot(pip.getWindow().getDecorView(), "sticker-gallery.png");
        pip.findViewById(R.id.ibGalleryOk).performClick();
        settle(pip);

        // OK hides the gallery fragment and places the picks in pick order, 0 below 3, with the
        // last one centred in the container.
        assertTrue(pip.stickerFragment.isHidden());
        assertEquals(2, pip.stickerContainer.getChildCount());
        assertEquals(StickerUtils.stickerDrawables[2][0], sticker(pip, 0).getStickerData().getStickerId());
        assertEquals(StickerUtils.stickerDrawables[2][3], sticker(pip, 1).getStickerData().getStickerId());
        float[] middle = centre(sticker(pip, 1));
        assertEquals(pip.stickerContainer.getWidth() / 2f, middle[0], 1);
        assertEquals(pip.stickerContainer.getHeight() / 2f, middle[1], 1);
        shot(pip.getWindow().getDecorView(), "sticker-placed.png");

        // On reopening, stickers already placed count toward the cap of 12.
        openGallery(pip);
        assertEquals("placed stickers count", "2/12 stickers", header(pip));
    }

    @Test
    public void headerTapAndBackClearThePicks() throws Exception {
        PipActivity pip = pip(writePhoto(tmp.newFile("p.jpg"), Color.RED, 400, 300));
        openGallery(pip);
        tapCell(pip, 1);
        // A header tap closes the gallery and drops the pick, so the count is 0 when it reopens.
        pip.findViewById(R.id.txtGalleryHeader).performClick();
        settle(pip);
        assertTrue(pip.stickerFragment.isHidden());
        openGallery(pip);
        assertEquals("0/12 stickers", header(pip));

        tapCell(pip, 1);
        ListView drawer = (ListView) pip.findViewById(R.id.listViewGallery);
        // Tapping a drawer category shuts the drawer. Back then reopens the drawer instead of
        // closing the gallery, and a second Back hides the gallery.
        drawer.performItemClick(drawer.getChildAt(0), 0, 0);
        settle(pip);
        pip.onBackPressed();
        settle(pip);
        assertFalse("with the drawer shut Back opens it", pip.stickerFragment.isHidden());
        pip.onBackPressed();
        settle(pip);
        assertTrue(pip.stickerFragment.isHidden());
        // The pick made before Back is gone, so OK adds nothing.
        pip.findViewById(R.id.ibGalleryOk).performClick();
        assertEquals(0, pip.stickerContainer.getChildCount());
    }

    @Test
    public void twelveStickersAtMost() throws Exception {
        PipActivity pip = pip(writePhoto(tmp.newFile("p.jpg"), Color.RED, 400, 300));
        int[] eleven = new int[11];
        // The first 11 ids of category 0 are placed at once through the listener, leaving room for
        // one pick.
        System.arraycopy(StickerUtils.stickerDrawables[0], 0, eleven, 0, 11);
        openGallery(pip);
        pip.getStickerListener().onStickersSelected(eleven);
        openGallery(pip);
        assertEquals("11/12 stickers", header(pip));
        tapCell(pip, 0);
        assertEquals("12/12 stickers", header(pip));
        // A pick past 12 shows the limit dialog and is refused. Unpicking at the cap frees the
        // slot, and OK then leaves the 11 placed stickers plus 1.
        tapCell(pip, 1);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("You can add at most 12 stickers.", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("12/12 stickers", header(pip));
        tapCell(pip, 0);
        assertEquals("a pick can be taken back at the cap", "11/12 stickers", header(pip));
        tapCell(pip, 1);
        pip.findViewById(R.id.ibGalleryOk).performClick();
        assertEquals(12, pip.stickerContainer.getChildCount());
    }

    @Test
    public void dragScaleTurnAndDelete() throws Exception {
        PipActivity pip = pip(writePhoto(tmp.newFile("p.jpg"), Color.RED, 400, 300));
        openGallery(pip);
        // Two stickers from categories 1 and 3 are placed, the second on top of the first and
        // overlapping at the start point.
        pip.getStickerListener().onStickersSelected(new int[]{StickerUtils.stickerDrawables[1][0], StickerUtils.stickerDrawables[3][0]});
        settle(pip);
        StickerView below = sticker(pip, 0);
        float[] start = centre(below);
        // A drag from the shared centre moves only the top sticker, 40 px to the left, so the
        // lower one stays where it was.
        gesture(pip, start[0], start[1], start[0] - 40, start[1]);
        assertEquals("a touch on the top sticker takes it", start[0], centre(below)[0], 0.01f);
        // With the top sticker moved away, a tap 20 px right of the old centre hits only the lower
        // one, which is raised to index 1.
        gesture(pip, start[0] + 20, start[1], start[0] + 20, start[1]);
        assertEquals("the touched sticker comes to the front", below, sticker(pip, 1));
        // Now on top, it is dragged from 20 px left of start by (30, 10), so its centre moves by
        // the same (30, 10).
        gesture(pip, start[0] - 20, start[1], start[0] + 10, start[1] + 10);
        assertArrayEquals(new float[]{start[0] + 30, start[1] + 10}, centre(below), 0.01f);

        float[] at = centre(below);
        // The drag starts 32 px right of and below the centre and ends at (-64, 64) from it. The
        // vector turns from 45° to 135° and grows from about 45.3 to 90.5, so the matrix is a 90°
        // turn at twice the size: MSCALE_X is 2·cos 90° = 0, MSKEW_Y is 2·sin 90° = 2, and the
        // centre stays put.
        gesture(pip, at[0] + 32, at[1] + 32, at[0] - 64, at[1] + 64);
        float[] values = new float[9];
        below.getStickerData().getMatrix().getValues(values);
        assertEquals(0, values[Matrix.MSCALE_X], 0.01f);
        assertEquals("turned a quarter and doubled", 2, values[Matrix.MSKEW_Y], 0.01f);
        assertArrayEquals(at, centre(below), 0.01f);

        // A tap on the bitmap's top-left corner, mapped through the matrix, deletes the sticker,
        // and the one left is the other sticker.
        float[] corner = {below.getStickerData().offsetX, below.getStickerData().offsetY};
        below.getStickerData().getMatrix().mapPoints(corner);
        gesture(pip, corner[0], corner[1], corner[0], corner[1]);
        assertEquals(1, pip.stickerContainer.getChildCount());
        assertNotEquals(below, sticker(pip, 0));

        float sourceX = PipActivityTest.photoBounds(pip).left;
        int[] canvas = new int[2];
        pip.pipView.getLocationOnScreen(canvas);
        // A point 5 px inside the mask's top-left corner is shifted by pipView's screen location
        // into window coordinates and lies off both stickers, so the 5 px drag moves the photo.
        float besideX = canvas[0] + pip.pipView.viewBounds.left + 5, besideY = canvas[1] + pip.pipView.viewBounds.top + 5;
        gesture(pip, besideX, besideY, besideX + 5, besideY);
        assertEquals("a touch beside the stickers moves the photo", sourceX + 5, PipActivityTest.photoBounds(pip).left, 0.5f);
    }

    @Test
    public void savedPhotoHoldsTheStickers() throws Exception {
        PipActivity pip = pip(writePhoto(tmp.newFile("p.jpg"), Color.RED, 400, 300));
        int id = StickerUtils.stickerDrawables[6][0];
        openGallery(pip);
        pip.getStickerListener().onStickersSelected(new int[]{id});
        settle(pip);
        float[] at = centre(sticker(pip, 0));
        // The sticker is dragged by (-70, 50) before saving.
        gesture(pip, at[0], at[1], at[0] - 70, at[1] + 50);
        pip.findViewById(R.id.btnPipSave).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Bitmap jpeg = BitmapFactory.decodeFile(savedFile().getPath());
        int[] canvas = new int[2];
        pip.pipView.getLocationOnScreen(canvas);
        // Canvas coordinates scale to JPEG pixels by the JPEG width over pipView.canvasSize;
        // window points first have pipView's screen location subtracted.
        float scale = jpeg.getWidth() / pip.pipView.canvasSize;
        int stickerColor = BitmapFactory.decodeResource(pip.getResources(), id).getPixel(32, 32);
        int saved = jpeg.getPixel((int) ((at[0] - 70 - canvas[0]) * scale), (int) ((at[1] + 50 - canvas[1]) * scale));
        // Red and blue must match the sticker resource's pixel at (32, 32) within 12, which allows
        // for JPEG loss.
        assertEquals(Color.red(stickerColor), Color.red(saved), 12);
        assertEquals(Color.blue(stickerColor), Color.blue(saved), 12);
    }

    @Test
    public void stickersOutliveARecreatedEditor() throws Exception {
        Intent intent = new Intent().putExtra("selectedImagePath", writePhoto(tmp.newFile("p.jpg"), Color.RED, 400, 300).getPath()).putExtra("MAX_SIZE", 600);
        // The controller is kept so that recreate() can destroy the activity and rebuild it as a
        // configuration change would.
        ActivityController<PipActivity> controller = Robolectric.buildActivity(PipActivity.class, intent).setup();
        PipActivity pip = controller.get();
        int id = StickerUtils.stickerDrawables[4][1];
        openGallery(pip);
        pip.getStickerListener().onStickersSelected(new int[]{id});
        settle(pip);
        float[] at = centre(sticker(pip, 0));
        gesture(pip, at[0], at[1], at[0] + 40, at[1] - 30);

        // The new instance must bring back one sticker with the same id, centred where the drag
        // left it, (40, -30) from its start.
        PipActivity again = controller.recreate().get();
        settle(again);
        assertEquals(1, again.stickerContainer.getChildCount());
        assertEquals(id, sticker(again, 0).getStickerData().getStickerId());
        assertArrayEquals(new float[]{at[0] + 40, at[1] - 30}, centre(sticker(again, 0)), 0.01f);
    }
}
