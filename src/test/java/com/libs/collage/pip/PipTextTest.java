/*
 * Drives the picture-in-picture editor's text feature under Robolectric with native graphics, and
 * checks each result both in the model (the activity's textData list of TextData) and in rendered
 * pixels. open builds the activity on a 400 by 300 red photo. click, type and pickColour press
 * views and then settle the main looper, so fragment transactions and layout finish before the
 * next assertion. onScreen maps a text's unscaled box through its matrix, and bluePixels counts
 * strongly blue pixels inside it, so a blue text on the red photo shows up as a count above 20.
 */
package com.libs.collage.pip;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.libs.collage.text.FontCache;
import com.libs.collage.text.TextData;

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
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import shape.collage.maker.photo.editor.collagemaker.photocollage.pictures.pipcamera.R;

import static com.libs.collage.pip.PipActivityTest.draw;
import static com.libs.collage.pip.PipActivityTest.savedFile;
import static com.libs.collage.pip.PipActivityTest.writePhoto;
import static com.libs.collage.pip.PipStickerTest.gesture;
import static com.libs.collage.pip.PipStickerTest.settle;
import static com.libs.collage.pip.PipStickerTest.shot;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
/**
 * The text jobs in the PIP editor: the text fragment (typing, colour, font, OK), the text layer
 * (edit, move, recolour, remove, more, OK, Cancel), and the texts drawn on the picture, in the
 * saved photo and after a re-created activity.
 */
public class PipTextTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void runTasksInline() {
        // Runnable::run makes each AsyncTask run synchronously on the calling thread, so loading
        // and saving finish inside the click that started them and the assertions never race
        // background work.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    ActivityController<PipActivity> open() throws Exception {
        // writePhoto fills a 400 by 300 JPEG with red, so any strongly blue pixel counted later
        // comes from a text and not from the photo.
        Intent intent = new Intent().putExtra("selectedImagePath", writePhoto(tmp.newFile("p.jpg"), Color.RED, 400, 300).getPath()).putExtra("MAX_SIZE", 600);
        // setup() takes the activity through create, start, resume and visible, so it is laid out
        // on return. The controller is returned instead of the activity because the first test
        // calls recreate on it.
        return Robolectric.buildActivity(PipActivity.class, intent).setup();
    }

    static View fragmentView(PipActivity pip, int id) {
        // Resolves ids inside the font fragment's view, so call it only while the text fragment is
        // open, that is after btnPipText or a tap on a text.
        return pip.fontFragment.getView().findViewById(id);
    }

    static void click(PipActivity pip, View button) {
        button.performClick();
        // Settling after every click lets posted work and fragment transactions run before the
        // caller inspects state.
        settle(pip);
    }

    /** Types a text into the open fragment and confirms it. */
    static void type(PipActivity pip, String text) {
        ((EditText) fragmentView(pip, R.id.editTextTxt)).setText(text);
        click(pip, fragmentView(pip, R.id.btnTxtOk));
    }

    static void pickColour(PipActivity pip, View button, int colour) {
        click(pip, button);
        // The colour button opens a dialog whose swatches are tagged with their colour int, so
        // findViewWithTag(Color.BLUE) finds the blue swatch.
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(pip, dialog.getWindow().getDecorView().findViewWithTag(colour));
    }

    static TextData text(PipActivity pip, int index) {
        // textData is a raw list, hence the cast. Index 0 is the first text added.
        return (TextData) pip.textData.get(index);
    }

    /** The text's bounds on screen. */
    static RectF onScreen(TextData data) {
        // Ascent is negative and descent positive, so the box spans from above the baseline to
        // below it. For example, a baseline y of 200 with ascent -28 and descent 7 gives top 172
        // and bottom 207.
        RectF bounds = new RectF(data.x, data.y + data.paint.ascent(), data.x + data.paint.measureText(data.text), data.y + data.paint.descent());
        // mapRect replaces the box with the axis-aligned bounds of its transformed corners, so a
        // moved or turned text still falls inside it.
        data.matrix.mapRect(bounds);
        return bounds;
    }

    static float[] centre(TextData data) {
        RectF bounds = onScreen(data);
        return new float[]{bounds.centerX(), bounds.centerY()};
    }

    /** How many blue pixels of the bitmap lie in the box, scaled from screen by scale. */
    static int bluePixels(Bitmap bitmap, RectF box, float left, float top, float scale) {
        int count = 0;
        // Box edges are shifted by left and top, the view's screen origin, then scaled into bitmap
        // pixels. For the whole-screen drawing both offsets are 0 and the scale is 1.
        for (int x = (int) ((box.left - left) * scale); x < (int) ((box.right - left) * scale); x++) {
            for (int y = (int) ((box.top - top) * scale); y < (int) ((box.bottom - top) * scale); y++) {
                int pixel = bitmap.getPixel(x, y);
                // Only clearly blue pixels count (blue over 150, red under 100, green under 80),
                // so the red photo and a default white text never do.
                count += Color.blue(pixel) > 150 && Color.red(pixel) < 100 && Color.green(pixel) < 80 ? 1 : 0;
            }
        }
        return count;
    }

    static int blueOnScreen(PipActivity pip, TextData data) {
        // Draws the whole window and counts inside the text's own box, which checks that the text
        // is drawn where its model places it.
        return bluePixels(draw(pip.getWindow().getDecorView()), onScreen(data), 0, 0, 1);
    }

    @Test
    public void typedColouredTextIsDrawnOnThePictureAndKept() throws Exception {
        ActivityController<PipActivity> controller = open();
        PipActivity pip = controller.get();
        click(pip, pip.findViewById(R.id.btnPipText));

        // OK with an empty field shows the edit_text toast and leaves the fragment open, which the
        // following setText relies on.
        click(pip, fragmentView(pip, R.id.btnTxtOk));
        assertEquals(pip.getString(R.string.edit_text), ShadowToast.getTextOfLatestToast());
        ((EditText) fragmentView(pip, R.id.editTextTxt)).setText("HELLO");
        TextView preview = (TextView) fragmentView(pip, R.id.textEnterTextMsg);
        // The preview label mirrors the field as it is typed.
        assertEquals("HELLO", preview.getText().toString());
        pickColour(pip, fragmentView(pip, R.id.btnTxtColor), Color.BLUE);
        assertEquals(Color.BLUE, preview.getCurrentTextColor());
        GridView fonts = (GridView) fragmentView(pip, R.id.gvTxtFont);
        // The grid lists 28 fonts. Clicking position 2, the third, must select hellofont3.
        assertEquals(28, fonts.getCount());
        fonts.performItemClick(fonts.getChildAt(2), 2, 2);
        // assertSame holds because FontCache hands back one cached Typeface per font path.
        assertSame(FontCache.loadTypeface(pip, "fonts/hellofont3.TTF"), preview.getTypeface());
        shot(pip.getWindow().getDecorView(), "text-fragment.png");
        click(pip, fragmentView(pip, R.id.btnTxtOk));

        // OK removes the fragment tagged FONT_FRAGMENT and hands the text to the text layer, the
        // first entry of textData.
        assertNull(pip.getSupportFragmentManager().findFragmentByTag("FONT_FRAGMENT"));
        TextData data = text(pip, 0);
        assertEquals("HELLO", data.text);
        assertEquals(Color.BLUE, data.paint.getColor());
        assertEquals("fonts/hellofont3.TTF", data.getFontPath());
        assertTrue("the text layer shows it", blueOnScreen(pip, data) > 20);
        shot(pip.getWindow().getDecorView(), "text-layer.png");
        // txtTextOk commits the layer: textView leaves the hierarchy, and from then on the
        // picture's canvas must draw the text.
        click(pip, pip.textView.findViewById(R.id.txtTextOk));
        assertEquals(null, pip.textView.getParent());
        assertTrue("the canvas draws it", blueOnScreen(pip, data) > 20);
        shot(pip.getWindow().getDecorView(), "text-placed.png");

        // recreate destroys and rebuilds the activity, so the text has to come back from saved
        // state and be drawn again.
        PipActivity again = controller.recreate().get();
        settle(again);
        assertEquals("HELLO", text(again, 0).text);
        assertTrue("drawn after re-creation", blueOnScreen(again, text(again, 0)) > 20);
    }

    @Test
    public void aTextIsMovedAndATapOpensItForEditing() throws Exception {
        PipActivity pip = open().get();
        click(pip, pip.findViewById(R.id.btnPipText));
        type(pip, "ONE");
        TextData data = text(pip, 0);
        float[] at = centre(data);
        // Drags from the text's centre by 30 right and 40 up. The centre must follow exactly,
        // within 0.01 pixel.
        gesture(pip, at[0], at[1], at[0] + 30, at[1] - 40);
        assertEquals(at[0] + 30, centre(data)[0], 0.01f);
        assertEquals(at[1] - 40, centre(data)[1], 0.01f);

        // A down and an up at one point make a tap, which reopens the fragment with the tapped
        // text already in the field.
        gesture(pip, at[0] + 30, at[1] - 40, at[0] + 30, at[1] - 40);
        EditText input = (EditText) fragmentView(pip, R.id.editTextTxt);
        assertEquals("ONE", input.getText().toString());
        type(pip, "TWO");
        assertEquals(1, pip.textData.size());
        // Editing rewrites the same TextData in place instead of adding a second one.
        assertSame(data, text(pip, 0));
        assertEquals("TWO", data.text);
        click(pip, pip.textView.findViewById(R.id.txtTextOk));
        // Committing keeps the text where the drag left it.
        assertEquals("placed where it was dragged", at[1] - 40, centre(data)[1], 0.01f);
    }

    @Test
    public void colourAndRemoveActOnTheSelectedText() throws Exception {
        PipActivity pip = open().get();
        click(pip, pip.findViewById(R.id.btnPipText));
        type(pip, "ONE");
        // Moves the first text 60 pixels up before ibMoreText adds a second text through the
        // fragment.
        gesture(pip, centre(text(pip, 0))[0], centre(text(pip, 0))[1], centre(text(pip, 0))[0], centre(text(pip, 0))[1] - 60);
        click(pip, pip.textView.findViewById(R.id.ibMoreText));
        type(pip, "TWO");
        assertEquals(2, pip.textData.size());

        // The layer's colour button recolours only the selected, newest text. The first one keeps
        // its default white.
        pickColour(pip, pip.textView.findViewById(R.id.btnTxtColor), Color.GREEN);
        assertEquals(Color.GREEN, text(pip, 1).paint.getColor());
        assertEquals(Color.WHITE, text(pip, 0).paint.getColor());
        RectF two = onScreen(text(pip, 1));
        // A tap on the top-left corner of the selected text's box removes that text, leaving only
        // ONE.
        gesture(pip, two.left, two.top, two.left, two.top);
        assertEquals(1, pip.textData.size());
        assertEquals("ONE", text(pip, 0).text);

        click(pip, pip.textView.findViewById(R.id.txtTextOk));
        assertEquals(1, pip.textData.size());
        // showText stays set after OK, so the remaining text is still drawn.
        assertTrue(pip.showText);
    }

    @Test
    public void cancelRestoresTheTextsAsTheyWere() throws Exception {
        PipActivity pip = open().get();
        click(pip, pip.findViewById(R.id.btnPipText));
        type(pip, "ONE");
        click(pip, pip.textView.findViewById(R.id.txtTextOk));
        // Keeps the list reference. Cancel must bring back this very list object, not an equal
        // copy.
        ArrayList kept = pip.textData;

        click(pip, pip.findViewById(R.id.btnPipText));
        type(pip, "TWO");
        assertEquals(2, pip.textData.size());
        // Cancel drops TWO, restores the list as it was before btnPipText, and detaches the layer.
        click(pip, pip.textView.findViewById(R.id.txtTextCancel));
        assertSame(kept, pip.textData);
        assertEquals(1, pip.textData.size());
        assertEquals("ONE", text(pip, 0).text);
        assertTrue(pip.showText);
        assertFalse(pip.textView.isAttachedToWindow());
    }

    @Test
    public void savedPhotoHoldsTheText() throws Exception {
        PipActivity pip = open().get();
        click(pip, pip.findViewById(R.id.btnPipText));
        ((EditText) fragmentView(pip, R.id.editTextTxt)).setText("WWW");
        pickColour(pip, fragmentView(pip, R.id.btnTxtColor), Color.BLUE);
        click(pip, fragmentView(pip, R.id.btnTxtOk));
        click(pip, pip.textView.findViewById(R.id.txtTextOk));
        // Saving writes the JPEG that savedFile locates.
        click(pip, pip.findViewById(R.id.btnPipSave));

        Bitmap jpeg = BitmapFactory.decodeFile(savedFile().getPath());
        int[] canvas = new int[2];
        pip.pipView.getLocationOnScreen(canvas);
        // Converts screen pixels of the canvas into JPEG pixels. For example, a 600-wide JPEG from
        // a canvasSize of 300 gives 2.
        float scale = jpeg.getWidth() / pip.pipView.canvasSize;
        // The box is shifted by the canvas' screen position, then scaled. The threshold grows with
        // area as 20 × scale², so 20 screen pixels become 80 at scale 2.
        assertTrue(bluePixels(jpeg, onScreen(text(pip, 0)), canvas[0], canvas[1], scale) > 20 * scale * scale);
    }
}
