/*
 * Exercises the collage editor end to end under Robolectric with native rendering on a 320 by 600
 * dp screen. open writes count one-colour photos, points MediaStoreStub at the temp folder and
 * starts the activity with ids 1 to count, as the picker would. settle advances the main looper
 * 1.5 seconds, draws once and idles again, and each helper that acts on the view settles
 * afterwards. Assertions read the current page's pieces, map their frame centres through the
 * page's baseMatrix to the screen, and compare rendered or saved pixels with near. saved maps
 * screen points into the saved JPEG.
 */
package com.libs.collage.recycleview;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.SeekBar;

import com.libs.cd.blur.Parameter;
import com.libs.cd.layout.CollageLayout;
import com.libs.collage.filter.EffectsActivity;
import com.libs.collage.text.TextData;
import com.libs.gallery.saveditem.LargeImageActivity;
import com.libs.sticker.StickerView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import mediastore.MediaStoreStub;
import shape.collage.maker.photo.editor.collagemaker.photocollage.pictures.pipcamera.AppInitializer;
import shape.collage.maker.photo.editor.collagemaker.photocollage.pictures.pipcamera.R;

import static com.libs.collage.pip.PipActivityTest.draw;
import static com.libs.collage.pip.PipActivityTest.savedFile;
import static com.libs.collage.pip.PipActivityTest.touch;
import static com.libs.collage.pip.PipActivityTest.writePhoto;
import static com.libs.collage.pip.PipStickerTest.shot;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The collage editor over photos of one colour each (red, blue, green, ...) in the media store,
 * opened as the picker opens it, on a screen tall enough for the page and the bars.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w320dp-h600dp")
public class CollageActivityTest {
    /**
     * One colour per photo index, so the colour under a point tells which photo shows there. Seven
     * entries limit open to seven photos.
     */
    static final int[] COLOURS = {Color.RED, Color.BLUE, Color.GREEN, Color.YELLOW, Color.MAGENTA, Color.CYAN, Color.GRAY};
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void runTasksInline() {
        // Runs AsyncTasks synchronously, so photo loading and saving complete inside the step that
        // starts them.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /** Opens the editor on the first count of the media store's photos, as the picker hands them. */
    CollageActivity open(int count, boolean scrapbook) throws Exception {
        long[] ids = new long[count];
        for (int i = 0; i < count; i++) {
            // Photo i is 160 wide for even i and 200 for odd i, always 120 high. For example,
            // photo 1 is 200 by 120 and blue.
            writePhoto(new File(tmp.getRoot(), "Photos/p" + i + ".jpg"), COLOURS[i], 160 + 40 * (i % 2), 120);
            // Media store ids are 1-based: the photo at index i gets id i + 1.
            ids[i] = i + 1;
        }
        // The provider reads from this folder, so it is set before the provider is registered
        // under the "media" authority and before the activity queries it.
        MediaStoreStub.folder = tmp.getRoot();
        Robolectric.setupContentProvider(MediaStoreStub.class, "media");
        // new int[count] gives every photo orientation 0. is_scrap_book selects the free-form
        // scrapbook mode instead of grid layouts.
        Intent intent = new Intent().putExtra("photo_id_list", ids).putExtra("photo_orientation_list", new int[count])
                .putExtra("is_scrap_book", scrapbook);
        CollageActivity collage = Robolectric.buildActivity(CollageActivity.class, intent).setup().get();
        settle(collage);
        return collage;
    }

    static void settle(CollageActivity collage) {
        // Runs posted and delayed work up to 1.5 seconds ahead. Drawing the decor view forces a
        // render pass, and the final idle runs whatever that pass posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        draw(collage.getWindow().getDecorView());
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(CollageActivity collage, View button) {
        button.performClick();
        settle(collage);
    }

    static void click(CollageActivity collage, int id) {
        click(collage, collage.findViewById(id));
    }

    static CollagePiece piece(CollageActivity collage, int index) {
        // Pieces come from the current page's CollageLayer. Their index follows the activity's
        // bitmaps array, as the last test checks.
        return ((CollageLayer) collage.collageView.pages.get(collage.collageView.currentPage)).pieces[index];
    }

    /** Where the middle of a piece shows on screen, under the page's zoom. */
    static float[] middle(CollageActivity collage, int index) {
        float[] point = {piece(collage, index).frameRect.centerX(), piece(collage, index).frameRect.centerY()};
        // frameRect is in page coordinates. baseMatrix carries the page's zoom and offset to
        // screen coordinates.
        collage.collageView.baseMatrix.mapPoints(point);
        return point;
    }

    static void tap(CollageActivity collage, int index) {
        float[] point = middle(collage, index);
        // Down and up at one point with no move between them is a tap on the piece under it.
        collage.collageView.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, point[0], point[1]));
        collage.collageView.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, point[0], point[1]));
        settle(collage);
    }

    static int onScreen(CollageActivity collage, int index) {
        float[] point = middle(collage, index);
        return draw(collage.getWindow().getDecorView()).getPixel((int) point[0], (int) point[1]);
    }

    static void pick(CollageActivity collage, int listId, int position) {
        RecyclerView list = (RecyclerView) collage.findViewById(listId);
        // findViewHolderForAdapterPosition only finds rows that are laid out, so the position must
        // be visible in the list.
        click(collage, list.findViewHolderForAdapterPosition(position).itemView);
    }

    static AlertDialog answer(CollageActivity collage, int button) {
        // Takes the latest dialog, so one must have just been opened, for example by remove or
        // back.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(button).performClick();
        settle(collage);
        return dialog;
    }

    /** The saved picture's pixel under a point of the screen. */
    static int saved(Bitmap jpeg, CollageActivity collage, float x, float y) {
        CollageView view = collage.collageView;
        // The page is screenWidth × aspectX wide on screen, so this is JPEG pixels per screen
        // pixel. For example, 960 / (320 × 0.75) = 4, so a point 10 right of offsetX maps to
        // column 40.
        float scale = jpeg.getWidth() / (collage.screenWidth * view.aspectX);
        return jpeg.getPixel((int) ((x - view.offsetX) * scale), (int) ((y - view.offsetY) * scale));
    }

    static StickerView addSticker(CollageActivity collage) {
        click(collage, R.id.btnCollageSticker);
        GridView stickers = (GridView) collage.findViewById(R.id.gvSavedImage);
        // Picks the first saved sticker, then ibGalleryOk places it as the container's first
        // child.
        stickers.performItemClick(stickers.getChildAt(0), 0, 0);
        click(collage, R.id.ibGalleryOk);
        return (StickerView) collage.stickerContainer.getChildAt(0);
    }

    /** Whether the saved picture shows the sticker's top edge where the screen does. */
    static boolean savedSticker(Bitmap jpeg, CollageActivity collage, StickerView sticker) {
        // Takes the point 32 in and 4 down from the sticker bitmap's origin, which sits at
        // offsetX, offsetY in sticker space. It maps that point to the screen and compares the
        // saved pixel there with the bitmap's own pixel.
        float[] top = {sticker.getStickerData().offsetX + 32, sticker.getStickerData().offsetY + 4};
        sticker.getStickerData().getMatrix().mapPoints(top);
        return near(saved(jpeg, collage, top[0], top[1]), sticker.bitmap.getPixel(32, 4));
    }

    static boolean near(int colour, int expected) {
        // Each channel may differ by less than 40, which absorbs JPEG and scaling error. Alpha is
        // ignored.
        return Math.abs(Color.red(colour) - Color.red(expected)) < 40 && Math.abs(Color.green(colour) - Color.green(expected)) < 40
                && Math.abs(Color.blue(colour) - Color.blue(expected)) < 40;
    }

    @Test
    public void threePhotosMakeACollageWithStickerAndTextThatIsSaved() throws Exception {
        CollageActivity collage = open(3, false);
        shot(collage.getWindow().getDecorView(), "collage-3.png");
        // Three photos offer six layouts.
        assertEquals(6, ((RecyclerView) collage.findViewById(R.id.collageLayoutList)).getAdapter().getItemCount());
        // Picking layout row 1 shows page 1.
        pick(collage, R.id.collageLayoutList, 1);
        assertEquals(1, collage.collageView.currentPage);
        RecyclerView layouts = (RecyclerView) collage.findViewById(R.id.collageLayoutList);
        for (int row = 0; row < 3; row++) {
            // Only the picked row carries footer_color. The other rows are transparent.
            assertEquals("only the picked layout is marked", row == 1 ? collage.getResources().getColor(R.color.footer_color) : Color.TRANSPARENT,
                    ((ColorDrawable) layouts.findViewHolderForAdapterPosition(row).itemView.getBackground()).getColor());
        }
        // Piece 1 starts at or right of piece 0's right edge, within 1 pixel, so the pieces sit
        // side by side.
        assertTrue("three columns", piece(collage, 1).bounds.left >= piece(collage, 0).bounds.right - 1);

        click(collage, R.id.btnCollageRatio);
        click(collage, collage.findViewById(R.id.collageFlipper).findViewWithTag("3:4"));
        CollageView view = collage.collageView;
        // The page's screen rectangle is 320·aspectX by 320·aspectY from the view's offset. The
        // 3:4 ratio makes height over width 4/3.
        RectF page = new RectF(view.offsetX, view.offsetY, view.offsetX + 320 * view.aspectX, view.offsetY + 320 * view.aspectY);
        assertEquals(4 / 3f, page.height() / page.width(), 0.01f);
        // The last piece must reach the page's bottom-right corner after the ratio change.
        assertEquals(page.bottom, piece(collage, 2).bounds.bottom, 1);
        assertEquals(page.right, piece(collage, 2).bounds.right, 1);

        click(collage, R.id.btnCollageBorder);
        ((SeekBar) collage.findViewById(R.id.seekCollagePadding)).setProgress(30);
        // Padding shrinks each frame by pageScores[1] / 250 × progress. For example, a score of 10
        // at progress 30 takes 1.2 pixels off the width.
        float space = (Float) view.pageScores.get(1) / 250 * 30;
        assertEquals(piece(collage, 1).bounds.width() - space, piece(collage, 1).frameRect.width(), 0.01f);

        click(collage, R.id.btnCollageBackground);
        // Background row 1 opens a colour dialog, and its CYAN swatch sets the background paint
        // colour.
        pick(collage, R.id.collageBackgroundList, 1);
        click(collage, ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewWithTag(Color.CYAN));
        assertEquals(Color.CYAN, view.backgroundPaint.getColor());
        // Row 3 shows the pattern list, sized to designDrawableIds[1]. Picking a pattern puts a
        // shader on the background paint.
        pick(collage, R.id.collageBackgroundList, 3);
        RecyclerView patterns = (RecyclerView) collage.findViewById(R.id.collagePatternList);
        assertEquals(View.VISIBLE, patterns.getVisibility());
        assertEquals(ImageUtils.designDrawableIds[1].length, patterns.getAdapter().getItemCount());
        pick(collage, R.id.collagePatternList, 2);
        assertNotNull(view.backgroundPaint.getShader());

        Bitmap red = collage.bitmaps[0], blue = collage.bitmaps[1];
        // In swap mode a tap on piece 0, then on piece 1, exchanges their bitmaps both in the
        // array and on the page, repaints piece 0 blue and hides swapLayout.
        click(collage, R.id.btnCollageSwap);
        assertEquals(View.VISIBLE, collage.swapLayout.getVisibility());
        tap(collage, 0);
        tap(collage, 1);
        assertSame(blue, collage.bitmaps[0]);
        assertSame(red, piece(collage, 1).getBitmap());
        assertTrue(near(onScreen(collage, 0), Color.BLUE));
        assertEquals(View.INVISIBLE, collage.swapLayout.getVisibility());

        // In effects mode a tap on piece 2 starts EffectsActivity for a result with request code
        // 666.
        click(collage, R.id.btnCollageEffects);
        tap(collage, 2);
        ShadowActivity.IntentForResult request = shadowOf(collage).getNextStartedActivityForResult();
        assertEquals(666, request.requestCode);
        // Runs the effects screen on the very intent sent, applies filter 4 and finishes with
        // ibFilterDone.
        EffectsActivity effects = Robolectric.buildActivity(EffectsActivity.class, request.intent).setup().get();
        effects.findViewById(R.id.btnfilter4).performClick();
        effects.findViewById(R.id.ibFilterDone).performClick();
        // The stand-in renders no shader: the capture is painted here as the renderer would.
        CollageActivity.editBitmap.eraseColor(Color.GRAY);
        // The result makes the collage take editBitmap for piece 2. The width stays 160, the green
        // photo's width.
        shadowOf(collage).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(effects).getResultIntent());
        settle(collage);
        assertTrue("the grey photo replaces the green", near(onScreen(collage, 2), Color.GRAY));
        assertEquals(160, collage.bitmaps[2].getWidth());

        StickerView sticker = addSticker(collage);
        // Adds a text through the fragment and the text layer. It ends up first in textList.
        click(collage, R.id.btnCollageText);
        ((EditText) collage.fontFragment.getView().findViewById(R.id.editTextTxt)).setText("HI");
        click(collage, collage.fontFragment.getView().findViewById(R.id.btnTxtOk));
        click(collage, collage.textLayer.findViewById(R.id.txtTextOk));
        TextData text = (TextData) collage.textList.get(0);
        assertEquals("HI", text.text);
        shot(collage.getWindow().getDecorView(), "collage-3-edited.png");

        click(collage, R.id.btnCollageSave);
        File file = savedFile();
        Bitmap jpeg = BitmapFactory.decodeFile(file.getPath());
        // The saved picture keeps the chosen 3:4 ratio.
        assertEquals(3 / 4f, jpeg.getWidth() / (float) jpeg.getHeight(), 0.01f);
        float[] left = middle(collage, 0), right = middle(collage, 2);
        // Samples 100 screen pixels above each piece's middle in the saved picture. Piece 0 must
        // be the swapped-in blue and piece 2 the edited grey.
        assertTrue(near(saved(jpeg, collage, left[0], left[1] - 100), Color.BLUE));
        assertTrue(near(saved(jpeg, collage, right[0], right[1] - 100), Color.GRAY));
        assertTrue("the sticker", savedSticker(jpeg, collage, sticker));
        RectF letters = new RectF(text.x, text.y + text.paint.ascent(), text.x + text.paint.measureText("HI"), text.y);
        text.matrix.mapRect(letters);
        int lettering = 0;
        for (float x = letters.left; x < letters.right; x++) {
            for (float y = letters.top; y < letters.bottom; y++) {
                lettering += near(saved(jpeg, collage, x, y), text.paint.getColor()) ? 1 : 0;
            }
        }
        assertTrue("the text", lettering > 50);
        // After saving, the editor opens LargeImageActivity with the file's path under "iimage".
        Intent viewer = shadowOf(collage).getNextStartedActivity();
        assertEquals(LargeImageActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(file.getPath(), viewer.getStringExtra("iimage"));
        assertFalse("the kept saved picture stays usable", AppInitializer.cachedPreview.isRecycled());
    }

    /** Sends the events to the page, then lets it settle; each event gives its pointers' x, y. */
    static void gesture(CollageActivity collage, MotionEvent... events) {
        for (MotionEvent event : events) {
            collage.collageView.dispatchTouchEvent(event);
        }
        settle(collage);
    }

    static float turn(CollagePiece piece) {
        float[] values = new float[9];
        piece.getValues(values);
        // For a turn combined with an even scale, atan2(skewY, scaleX) is the turn angle. For
        // example, skewY 0.5 and scaleX 0.866 give 30 degrees.
        return (float) Math.toDegrees(Math.atan2(values[Matrix.MSKEW_Y], values[Matrix.MSCALE_X]));
    }

    /** A corner of the photo on screen: 0, 0 is its top left, 1, 1 its bottom right. */
    static float[] corner(CollagePiece piece, int x, int y) {
        // Multiplying by the bitmap size makes 0 and 1 select the photo's edges, which are then
        // mapped through the piece's matrix.
        float[] point = {x * piece.getBitmap().getWidth(), y * piece.getBitmap().getHeight()};
        piece.matrix.mapPoints(point);
        return point;
    }

    @Test
    public void scrapbookPiecesMoveTurnScaleComeToTheFrontAndGo() throws Exception {
        CollageActivity collage = open(3, true);
        CollageView view = collage.collageView;
        // The scrapbook hides swap.
        assertEquals(View.GONE, collage.findViewById(R.id.btnCollageSwap).getVisibility());
        Bitmap red = collage.bitmaps[0], blue = collage.bitmaps[1], green = collage.bitmaps[2];
        // Each piece is placed turned by more than 1 degree.
        assertTrue("each piece starts turned", Math.abs(turn(piece(collage, 0))) > 1);

        // A tap at (160, 193) hits red, piece 0. Red moves to the last index, drawn on top, both
        // in the pieces and in bitmaps, and becomes selected.
        gesture(collage, touch(MotionEvent.ACTION_DOWN, 160, 193), touch(MotionEvent.ACTION_UP, 160, 193));
        assertSame("the tapped piece comes to the top", red, piece(collage, 2).getBitmap());
        assertSame(red, collage.bitmaps[2]);
        assertEquals(2, view.selectedIndex);
        // The remove handle sits at the selected photo's top-left corner and is drawn in that
        // colour.
        float[] remove = corner(piece(collage, 2), 0, 0);
        assertTrue("the remove handle", near(draw(collage.getWindow().getDecorView()).getPixel((int) remove[0], (int) remove[1]), 0xffd32f2f));
        shot(collage.getWindow().getDecorView(), "scrapbook-3.png");

        // A drag of 60 pixels down in two moves ends with red's centre at y 253.
        gesture(collage, touch(MotionEvent.ACTION_DOWN, 160, 193), touch(MotionEvent.ACTION_MOVE, 160, 223),
                touch(MotionEvent.ACTION_MOVE, 160, 253), touch(MotionEvent.ACTION_UP, 160, 253));
        assertEquals(253, piece(collage, 2).getCenter()[1], 0.5f);
        assertTrue("red lies over blue", near(draw(collage.getWindow().getDecorView()).getPixel(160, 270), Color.RED));
        // A tap at (160, 335) selects blue and raises it over red where the two overlap at (160,
        // 270).
        gesture(collage, touch(MotionEvent.ACTION_DOWN, 160, 335), touch(MotionEvent.ACTION_UP, 160, 335));
        assertSame(blue, piece(collage, 2).getBitmap());
        assertTrue("now blue lies over red", near(draw(collage.getWindow().getDecorView()).getPixel(160, 270), Color.BLUE));

        CollagePiece piece = piece(collage, 2);
        float[] centre = piece.getCenter().clone();
        float scale = piece.getScale(), angle = turn(piece);
        double ten = Math.toRadians(10), twenty = Math.toRadians(20);
        // Pointer 0 stays at (60, 300). Pointer 1 goes from 200 pixels away at 0 degrees to 300
        // pixels away at 20 degrees. The ratio 300 / 200 gives the scale 1.2, and the angle gives
        // +20 degrees. 1 << 8 puts pointer index 1 into the action.
        gesture(collage, touch(MotionEvent.ACTION_DOWN, 60, 300), touch(MotionEvent.ACTION_POINTER_DOWN | 1 << 8, 60, 300, 260, 300),
                touch(MotionEvent.ACTION_MOVE, 60, 300, 60 + (float) (250 * Math.cos(ten)), 300 + (float) (250 * Math.sin(ten))),
                touch(MotionEvent.ACTION_MOVE, 60, 300, 60 + (float) (300 * Math.cos(twenty)), 300 + (float) (300 * Math.sin(twenty))),
                touch(MotionEvent.ACTION_POINTER_UP | 1 << 8, 60, 300, 60, 300), touch(MotionEvent.ACTION_UP, 60, 300));
        assertEquals("two fingers pinch", scale * 1.2f, piece.getScale(), 0.02f);
        assertEquals("and turn", angle + 20, turn(piece), 1);
        assertEquals(centre[0], piece.getCenter()[0], 0.5f);

        // Dragging the bottom-right corner, the zoom handle, to its offset from the centre turned
        // 30 degrees and stretched 1.5 times takes the scale to 1.2 × 1.5 = 1.8 and the turn to 20
        // + 30 = 50 degrees. The centre stays fixed.
        float[] zoom = corner(piece, 1, 1);
        double thirty = Math.toRadians(30), dx = zoom[0] - centre[0], dy = zoom[1] - centre[1];
        float toX = centre[0] + 1.5f * (float) (dx * Math.cos(thirty) - dy * Math.sin(thirty));
        float toY = centre[1] + 1.5f * (float) (dx * Math.sin(thirty) + dy * Math.cos(thirty));
        gesture(collage, touch(MotionEvent.ACTION_DOWN, zoom[0], zoom[1]), touch(MotionEvent.ACTION_MOVE, toX, toY), touch(MotionEvent.ACTION_UP, toX, toY));
        assertEquals("the zoom handle scales", scale * 1.8f, piece.getScale(), 0.03f);
        assertEquals("and turns about the centre", angle + 50, turn(piece), 2);
        assertEquals(centre[1], piece.getCenter()[1], 0.5f);

        remove = corner(piece, 0, 0);
        // A tap on the remove handle, confirmed with the positive button, drops blue, which was on
        // top, leaving green then red.
        gesture(collage, touch(MotionEvent.ACTION_DOWN, remove[0], remove[1]), touch(MotionEvent.ACTION_UP, remove[0], remove[1]));
        answer(collage, DialogInterface.BUTTON_POSITIVE);
        assertArrayEquals("the remove handle asks, then the piece goes", new Bitmap[] {green, red}, collage.bitmaps);
        assertTrue("the others stay where they were", near(draw(collage.getWindow().getDecorView()).getPixel(160, 253), Color.RED));

        // Drags green 50 pixels down. It is index 1, so it becomes selected.
        gesture(collage, touch(MotionEvent.ACTION_DOWN, 160, 406), touch(MotionEvent.ACTION_MOVE, 160, 436),
                touch(MotionEvent.ACTION_MOVE, 160, 456), touch(MotionEvent.ACTION_UP, 160, 456));
        assertEquals(1, view.selectedIndex);
        // A tap at (20, 160) hits no piece and clears the selection to -1.
        gesture(collage, touch(MotionEvent.ACTION_DOWN, 20, 160), touch(MotionEvent.ACTION_UP, 20, 160));
        assertEquals("a tap outside deselects", -1, view.selectedIndex);
        Bitmap screen = draw(collage.getWindow().getDecorView());
        assertTrue(near(screen.getPixel(160, 455), Color.GREEN));
        // Below the page, at y 465, the pixel is exactly the outside paint's colour, even though
        // green runs that far.
        assertEquals("the outside of the page is painted over", view.outsidePaint.getColor(), screen.getPixel(160, 465));

        StickerView sticker = addSticker(collage);
        // The saved picture must match the screen for red, green and the sticker.
        click(collage, R.id.btnCollageSave);
        Bitmap jpeg = BitmapFactory.decodeFile(savedFile().getPath());
        assertTrue(near(saved(jpeg, collage, 160, 253), Color.RED));
        assertTrue(near(saved(jpeg, collage, 160, 455), Color.GREEN));
        assertTrue("the sticker", savedSticker(jpeg, collage, sticker));
    }

    @Test
    public void anEditedScrapbookPhotoKeepsItsPlace() throws Exception {
        CollageActivity collage = open(2, true);
        float[] centre = piece(collage, 0).getCenter();
        // Drags piece 0 by 40 pixels in two moves, which also selects it.
        gesture(collage, touch(MotionEvent.ACTION_DOWN, centre[0], centre[1]), touch(MotionEvent.ACTION_MOVE, centre[0] + 30, centre[1]),
                touch(MotionEvent.ACTION_MOVE, centre[0] + 40, centre[1]), touch(MotionEvent.ACTION_UP, centre[0] + 40, centre[1]));
        CollagePiece piece = piece(collage, collage.collageView.selectedIndex);
        Matrix placed = new Matrix(piece.matrix);
        // Replacing the selected photo with a same-size copy must leave its placement matrix
        // unchanged.
        collage.collageView.replaceImage(piece.getBitmap().copy(Bitmap.Config.ARGB_8888, true));
        assertEquals(placed, piece.matrix);
    }

    @Test
    public void photoLoadersCloseTheirFilesAndGiveMutableBitmapsWhenAsked() throws Exception {
        CollageActivity collage = open(1, true);
        // /proc/self/fd lists the process's open file descriptors. An equal count after three
        // loads means each load closed its file.
        int open = new File("/proc/self/fd").list().length;
        for (int i = 0; i < 3; i++) {
            assertNotNull(ImageUtils.loadBitmapFromMediaStore(collage, 1, 0, 100, false));
        }
        assertEquals("each photo's file is closed once read", open, new File("/proc/self/fd").list().length);
        File photo = writePhoto(tmp.newFile("c.jpg"), Color.RED, 160, 120);
        // Passing true asks loadBitmapWithOrientation for a mutable bitmap.
        assertTrue(ImageUtils.loadBitmapWithOrientation(photo.getPath(), 100, true).isMutable());
    }

    @Test
    public void blurTileOpensOnePhotoOnItsOwnBlurredBackground() throws Exception {
        CollageActivity collage = open(1, false);
        shot(collage.getWindow().getDecorView(), "collage-1.png");
        CollageView view = collage.collageView;
        // A single photo opens in blur mode: backgroundMode 1, the fifth tool page in the flipper,
        // and swap hidden.
        assertEquals(1, view.backgroundMode);
        assertEquals(4, collage.flipper.getDisplayedChild());
        assertEquals(View.GONE, collage.findViewById(R.id.btnCollageSwap).getVisibility());
        // The page's zoom leaves a margin, where the background shows.
        assertTrue("the blurred copy", near(draw(collage.getWindow().getDecorView()).getPixel(view.offsetX + 3, view.offsetY + 3), Color.RED));

        SeekBar blur = (SeekBar) collage.findViewById(R.id.seekCollageBlur);
        Bitmap before = view.backgroundBitmap;
        // setProgress alone leaves the background untouched. Only onStopTrackingTouch rebuilds it,
        // and progress 100 gives radius 25.
        blur.setProgress(100);
        assertSame("only on release", before, view.backgroundBitmap);
        new SeekBarChangeListener(collage).onStopTrackingTouch(blur);
        assertEquals(25, view.blurRadius);
    }

    @Test
    public void noPhotoLoadedSaysSoAndFinishes() throws Exception {
        MediaStoreStub.folder = tmp.getRoot();
        Robolectric.setupContentProvider(MediaStoreStub.class, "media");
        // Id 7 matches no file in the empty folder, so nothing loads.
        Intent intent = new Intent().putExtra("photo_id_list", new long[]{7}).putExtra("photo_orientation_list", new int[1]);
        CollageActivity collage = Robolectric.buildActivity(CollageActivity.class, intent).setup().get();
        assertEquals("Couldn't load images!", ShadowToast.getTextOfLatestToast());
        assertTrue(collage.isFinishing());
    }

    @Test
    public void removeAsksThenLaysOutOnePhotoFewer() throws Exception {
        CollageActivity collage = open(4, false);
        shot(collage.getWindow().getDecorView(), "collage-4.png");
        // A tap on piece 1 opens the piece sub-menu.
        tap(collage, 1);
        assertEquals(View.VISIBLE, collage.subMenu.getVisibility());
        click(collage, R.id.btnCollageRemove);
        // The negative answer keeps all four photos.
        answer(collage, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(4, collage.bitmaps.length);
        Bitmap[] kept = {collage.bitmaps[0], collage.bitmaps[2], collage.bitmaps[3]};
        click(collage, R.id.btnCollageRemove);
        // The positive answer drops blue. The pages are rebuilt from layout set 2, and piece 1 now
        // shows green.
        answer(collage, DialogInterface.BUTTON_POSITIVE);
        assertArrayEquals(kept, collage.bitmaps);
        assertEquals(CollageLayout.layoutSets[2].length, collage.collageView.pages.size());
        assertEquals(CollageLayout.layoutSets[2].length, collage.layoutAdapter.getItemCount());
        assertTrue(near(onScreen(collage, 1), Color.GREEN));
        assertEquals(View.INVISIBLE, collage.subMenu.getVisibility());

        tap(collage, 2);
        click(collage, R.id.btnCollageRemove);
        answer(collage, DialogInterface.BUTTON_POSITIVE);
        click(collage, R.id.btnCollageLayout);
        pick(collage, R.id.collageLayoutList, 1);
        shot(collage.getWindow().getDecorView(), "collage-2.png");
        tap(collage, 1);
        click(collage, R.id.btnCollageRemove);
        answer(collage, DialogInterface.BUTTON_POSITIVE);
        // With one photo left, remove is hidden.
        assertEquals(1, collage.bitmaps.length);
        assertEquals(View.GONE, collage.findViewById(R.id.btnCollageRemove).getVisibility());

        collage.onBackPressed();
        // On back, the negative answer stays and the neutral answer finishes the activity.
        answer(collage, DialogInterface.BUTTON_NEGATIVE);
        collage.onBackPressed();
        answer(collage, DialogInterface.BUTTON_NEUTRAL);
        assertTrue(collage.isFinishing());
    }

    @Test
    public void swapKeepsBitmapsAndParametersAlignedOnEveryPage() throws Exception {
        CollageActivity collage = open(7, false);
        Parameter first = collage.parameters[0], last = collage.parameters[6];
        Bitmap firstPhoto = collage.bitmaps[0];
        // Swapping pieces 6 and 0 must move their parameters and bitmaps together.
        collage.collageView.swapPieces(6, 0);
        assertSame(last, collage.parameters[0]);
        assertSame(first, collage.parameters[6]);
        assertSame(firstPhoto, collage.bitmaps[6]);
        // Every page's piece i must show bitmaps[i], so the swap reaches all pages, not just the
        // current one.
        for (Object page : collage.collageView.pages) {
            for (int i = 0; i < 7; i++) {
                assertSame(collage.bitmaps[i], ((CollageLayer) page).pieces[i].getBitmap());
            }
        }
    }
}
