/*
 * Tests the tilt-shift screen, opened with the path of a striped PNG and a size limit. Sharpness
 * is read as the green spread over 8 pixels of a row: 4-px black bars every 8 px give about 255
 * when sharp and much less when blurred. After each click or gesture the looper runs 2 s so the
 * mode's pulse ends before pixels or the renderer's matrix are read. The active mode is told by
 * which button has a ColorDrawable background.
 */
package com.libs.cd.fishview;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.MotionEvent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import shape.collage.maker.photo.editor.collagemaker.photocollage.pictures.pipcamera.R;

import static com.libs.collage.pip.PipActivityTest.draw;
import static com.libs.collage.pip.PipActivityTest.touch;
import static com.libs.collage.pip.PipStickerTest.shot;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The tilt-shift screen: the blurred copy over the photo, its three modes, drag and pinch. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TiltActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * White 400x300 with 4-px black bars at an 8-px pitch; the red 60-px square at the top left
     * gives the alignment check something to find.
     */
    static File stripes(File file) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint();
        paint.setColor(Color.BLACK);
        for (int x = 0; x < 400; x += 8) {
            canvas.drawRect(x, 0, x + 4, 300, paint);
        }
        paint.setColor(Color.RED);
        canvas.drawRect(0, 0, 60, 60, paint);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Spread of brightness over 8 pixels of a row of the view: high where the stripes are sharp. */
    static int contrast(TiltView view, int x, int y) {
        Bitmap bitmap = draw(view);
        int min = 255, max = 0;
        // Eight pixels span exactly one bar and one gap, so any starting x sees black and white
        // while the stripes are sharp.
        for (int i = x; i < x + 8; i++) {
            min = Math.min(min, Color.green(bitmap.getPixel(i, y)));
            max = Math.max(max, Color.green(bitmap.getPixel(i, y)));
        }
        return max - min;
    }

    static boolean highlighted(TiltFragment fragment, int index) {
        return fragment.modeButtons[index].getBackground() instanceof ColorDrawable;
    }

    /** Hands the view a gesture, then lets the mode's pulse run to its end. */
    static void idle(TiltView view, MotionEvent... events) {
        for (MotionEvent event : events) {
            view.dispatchTouchEvent(event);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void modesSwitchAndFocusMoves() throws Exception {
        Intent intent = new Intent().putExtra("selectedImagePath", stripes(tmp.newFile("s.png")).getPath()).putExtra("MAX_SIZE", 600);
        TiltActivity tilt = Robolectric.buildActivity(TiltActivity.class, intent).setup().get();
        TiltFragment fragment = tilt.tiltFragment;
        TiltView view = fragment.tiltView;
        idle(view);
        assertEquals(320, view.getWidth());
        assertTrue("linear at start", highlighted(fragment, 2) && !highlighted(fragment, 1));
        assertTrue("sharp band", contrast(view, 150, 120) > 200);
        assertTrue("blurred top", contrast(view, 150, 70) < 80);
        int corner = draw(view).getPixel(100, 15);
        // Red minus blue stays low at (100,15) only when no red from the square shows there
        // through the blurred layer.
        assertTrue("blurred copy lines up", Color.red(corner) - Color.blue(corner) < 60);
        shot(tilt.getWindow().getDecorView(), "tilt-linear.png");

        tilt.findViewById(R.id.btnCartoon2).performClick();
        idle(view);
        assertTrue("radial", highlighted(fragment, 1) && !highlighted(fragment, 2));
        assertTrue("sharp centre", contrast(view, 150, 120) > 200);
        assertTrue("blurred corner", contrast(view, 300, 220) < 80);
        shot(tilt.getWindow().getDecorView(), "tilt-radial.png");

        // Dragging from the centre 100 px to the left moves the radial focus, so x 50 becomes
        // sharper than x 150.
        idle(view, touch(MotionEvent.ACTION_DOWN, 160, 120), touch(MotionEvent.ACTION_MOVE, 60, 120),
                touch(MotionEvent.ACTION_UP, 60, 120));
        assertTrue("focus left", contrast(view, 150, 120) < contrast(view, 50, 120));
        float[] values = new float[9];
        // The second finger joins 40 px from the first and the move spreads them to 80 px apart,
        // so scale entry 0 reaches 2; 1 << 8 puts pointer index 1 in the action's index bits.
        idle(view, touch(MotionEvent.ACTION_DOWN, 100, 120), touch(MotionEvent.ACTION_POINTER_DOWN | 1 << 8, 100, 120, 140, 120),
                touch(MotionEvent.ACTION_MOVE, 80, 120, 160, 120), touch(MotionEvent.ACTION_POINTER_UP | 1 << 8, 80, 120, 160, 120));
        view.renderer.currentContext.matrix.getValues(values);
        assertEquals("pinched", 2f, values[0], 0.01f);
        float[] pinched = values.clone();
        // After the second finger lifts, the first, left at 80, moves to 90: the x translation
        // (entry 2) grows by 10 while scale stays 2, so the drag carries on with no jump.
        idle(view, touch(MotionEvent.ACTION_MOVE, 90, 120), touch(MotionEvent.ACTION_UP, 90, 120));
        view.renderer.currentContext.matrix.getValues(values);
        assertEquals("the finger left down drags on from the pinch", 2f, values[0], 0.01f);
        assertEquals(pinched[2] + 10, values[2], 0.01f);
        shot(tilt.getWindow().getDecorView(), "tilt-moved.png");

        tilt.findViewById(R.id.btnCartoon1).performClick();
        // A single down after choosing the first mode lets its pulse run; then both spots blurred
        // before read sharp.
        idle(view, touch(MotionEvent.ACTION_DOWN, 100, 100));
        assertTrue("none", highlighted(fragment, 0) && !highlighted(fragment, 1));
        assertTrue("all sharp", contrast(view, 300, 220) > 200 && contrast(view, 150, 70) > 200);
        // These two clicks have no assertion after them; the test only requires that they do not
        // throw.
        tilt.findViewById(R.id.ibCartoon2).performClick();
        tilt.findViewById(R.id.ibCartoon).performClick();
        shot(tilt.getWindow().getDecorView(), "tilt-none.png");
    }
}
