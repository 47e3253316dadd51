/*
 * Drives the effects screen through Robolectric with real pixel drawing. A PIP editor is built on
 * a red JPEG, and its adjust button launches the effects screen. The first test then works the
 * filter buttons, slider, compare and done buttons, and hands the result back to the editor. A
 * second test checks that tapping the chosen filter again keeps its object and slider position,
 * and a third runs FilterAdjuster straight on each GPUImage filter class it supports at progress
 * 25. The photo, the editor, touch events and view rendering all come from the PipActivityTest
 * helpers.
 */
package com.libs.collage.filter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import com.libs.collage.pip.PipActivity;
import com.libs.collage.pip.PipActivityTest;
import com.libs.collage.recycleview.CollageActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.FileOutputStream;

import jp.co.cyberagent.android.gpuimage.*;
import shape.collage.maker.photo.editor.collagemaker.photocollage.pictures.pipcamera.R;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The effects screen opened from the PIP editor's adjust button, and the rules it rests on: which
 * adjuster a filter gets, and that tapping the current filter again keeps it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EffectsActivityTest {
    /**
     * A new temporary folder is made for each test to hold the source photos, and it is deleted
     * afterwards, so tests never see each other's files.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void runTasksInline() {
        // AsyncTask work runs at once on the calling thread, so background work started by the
        // activities has finished by the time the next assertion runs.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /** Taps the PIP editor's adjust button and opens the effects screen it asks for. */
    static EffectsActivity openFromPip(PipActivity pip, ShadowActivity.IntentForResult[] request) {
        // The click must come first: the editor records the launch, and the next
        // started-for-result entry is then read off its shadow.
        pip.findViewById(R.id.btnPipAdjust).performClick();
        // The request is stored in the caller's array because the original launch intent is needed
        // later to route the result back with receiveResult.
        request[0] = shadowOf(pip).getNextStartedActivityForResult();
        // 666 is the request code the editor uses for this launch; any other code means a
        // different screen was started.
        assertEquals(666, request[0].requestCode);
        // setup() runs create, start, resume and makes the window visible, so the views exist when
        // the test looks them up.
        return Robolectric.buildActivity(EffectsActivity.class, request[0].intent).setup().get();
    }

    @Test
    public void adjustFromPipAppliesTunesAndReturnsFilter() throws Exception {
        PipActivity pip = PipActivityTest.pip(PipActivityTest.writePhoto(tmp.newFile("p.jpg"), Color.RED, 400, 300));
        ShadowActivity.IntentForResult[] request = new ShadowActivity.IntentForResult[1];
        EffectsActivity effects = openFromPip(pip, request);
        // Runs work posted during startup before the screen is captured and the filter buttons are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        // The screenshot goes under target/, relative to the working directory, and no assertion
        // reads it.
        try (FileOutputStream out = new FileOutputStream("target/effects.png")) {
            PipActivityTest.draw(effects.getWindow().getDecorView()).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Buttons btnfilter1 to btnfilter25 are looked up by resource name; each must carry a
        // BitmapDrawable background 106 pixels wide, or the cast or the width check fails.
        for (int i = 1; i <= 25; i++) {
            int id = effects.getResources().getIdentifier("btnfilter" + i, "id", effects.getPackageName());
            Bitmap thumbnail = ((BitmapDrawable) effects.findViewById(id).getBackground()).getBitmap();
            assertEquals(106, thumbnail.getWidth());
        }
        SeekBar slider = effects.findViewById(R.id.seekFilter);

        effects.findViewById(R.id.btnfilter4).performClick();
        // Filter 4 has no adjustable value, so the slider is hidden; picking filter 1 shows it
        // again.
        assertFalse("grayscale has nothing to tune", effects.filterAdjuster.isAdjustable());
        assertEquals(View.GONE, slider.getVisibility());
        effects.findViewById(R.id.btnfilter1).performClick();
        assertEquals(View.VISIBLE, slider.getVisibility());
        // The adjuster holds the live filter object, so its intensity shows what the slider set:
        // 1.0 right after the pick and 1.5 at progress 75, while the last test expects 0.5 at
        // progress 25.
        GPUImageSepiaFilter sepia = (GPUImageSepiaFilter) effects.filterAdjuster.filter;
        assertEquals(1.0f, sepia.getIntensity(), 1e-6f);
        slider.setProgress(75);
        assertEquals(1.5f, sepia.getIntensity(), 1e-6f);

        View compare = effects.findViewById(R.id.ibFilterCompare);
        // The compare button shows the preview image only while it is pressed: VISIBLE after
        // ACTION_DOWN and INVISIBLE again after ACTION_UP.
        compare.dispatchTouchEvent(PipActivityTest.touch(MotionEvent.ACTION_DOWN, 5, 5));
        assertEquals(View.VISIBLE, effects.previewImageView.getVisibility());
        compare.dispatchTouchEvent(PipActivityTest.touch(MotionEvent.ACTION_UP, 5, 5));
        assertEquals(View.INVISIBLE, effects.previewImageView.getVisibility());

        // Done finishes the screen with RESULT_OK, and its result intent is then handed to the
        // editor under the original request.
        effects.findViewById(R.id.ibFilterDone).performClick();
        assertTrue(effects.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(effects).getResultCode());
        // The stand-in renders no shader: the capture is painted here as the renderer would.
        CollageActivity.editBitmap.eraseColor(Color.BLUE);
        // The result is routed with the launch intent kept by openFromPip. A blue centre on the
        // editor canvas, where the source was red, then shows that the returned picture is what
        // the mask draws.
        shadowOf(pip).receiveResult(request[0].intent, Activity.RESULT_OK, shadowOf(effects).getResultIntent());
        View canvas = pip.findViewById(R.id.relPip);
        int middle = PipActivityTest.draw(canvas).getPixel(canvas.getWidth() / 2, canvas.getHeight() / 2);
        assertTrue("filtered photo in the mask", Color.blue(middle) > 200 && Color.red(middle) < 60);
    }

    @Test
    public void tappingTheCurrentFilterAgainKeepsItsStrength() throws Exception {
        // Filter 2 is expected to be the hue filter and filter 3 the pixelation filter; the casts
        // below fail if that mapping changes.
        PipActivity pip = PipActivityTest.pip(PipActivityTest.writePhoto(tmp.newFile("p.jpg"), Color.RED, 400, 300));
        EffectsActivity effects = openFromPip(pip, new ShadowActivity.IntentForResult[1]);
        SeekBar slider = effects.findViewById(R.id.seekFilter);
        effects.findViewById(R.id.btnfilter2).performClick();
        GPUImageFilter hue = effects.filterAdjuster.filter;
        slider.setProgress(80);
        // A second tap on the chosen button must not build a new filter. The same object and
        // progress 80 remain, and the hue stays 288, which is 80 × 3.6, just as 25 × 3.6 gives the
        // 90 expected in the next test.
        effects.findViewById(R.id.btnfilter2).performClick();
        assertSame(hue, effects.filterAdjuster.filter);
        assertEquals(80, slider.getProgress());
        assertEquals(288f, ((GPUImageHueFilter) hue).getHue(), 1e-3f);

        // A different filter gets a new object and the slider goes back to 50. The expected pixel
        // sizes, 50.5 here and 25.75 at progress 25, both fit 1 + 0.99 × progress.
        effects.findViewById(R.id.btnfilter3).performClick();
        assertNotSame(hue, effects.filterAdjuster.filter);
        assertEquals(50, slider.getProgress());
        assertEquals(50.5f, ((GPUImagePixelationFilter) effects.filterAdjuster.filter).getPixel(), 1e-3f);
    }

    /** Each filter class with an adjuster, and the value it sets at progress 25. */
    @Test
    public void eachFilterClassGetsTheAdjusterOfItsValue() {
        // Each filter is kept in its own variable so that its getters can be read after the loop
        // has adjusted it through FilterAdjuster.
        GPUImageSharpenFilter sharpen = new GPUImageSharpenFilter();
        GPUImageSepiaFilter sepia = new GPUImageSepiaFilter();
        GPUImageGammaFilter gamma = new GPUImageGammaFilter();
        GPUImageSobelEdgeDetection sobel = new GPUImageSobelEdgeDetection();
        GPUImageEmbossFilter emboss = new GPUImageEmbossFilter();
        GPUImageToonFilter toon = new GPUImageToonFilter();
        GPUImageHueFilter hue = new GPUImageHueFilter();
        GPUImagePosterizeFilter posterize = new GPUImagePosterizeFilter();
        GPUImagePixelationFilter pixelation = new GPUImagePixelationFilter();
        GPUImageSaturationFilter saturation = new GPUImageSaturationFilter();
        GPUImageExposureFilter exposure = new GPUImageExposureFilter();
        GPUImageHighlightShadowFilter highlightShadow = new GPUImageHighlightShadowFilter();
        GPUImageMonochromeFilter monochrome = new GPUImageMonochromeFilter();
        GPUImageOpacityFilter opacity = new GPUImageOpacityFilter();
        GPUImageRGBFilter rgb = new GPUImageRGBFilter();
        GPUImageWhiteBalanceFilter whiteBalance = new GPUImageWhiteBalanceFilter();
        GPUImageVignetteFilter vignette = new GPUImageVignetteFilter();
        GPUImageDissolveBlendFilter dissolve = new GPUImageDissolveBlendFilter();
        GPUImageGaussianBlurFilter blur = new GPUImageGaussianBlurFilter();
        GPUImageCrosshatchFilter crosshatch = new GPUImageCrosshatchFilter();
        GPUImageGlassSphereFilter glassSphere = new GPUImageGlassSphereFilter();
        GPUImageHazeFilter haze = new GPUImageHazeFilter();
        GPUImageSphereRefractionFilter sphere = new GPUImageSphereRefractionFilter();
        GPUImageSwirlFilter swirl = new GPUImageSwirlFilter();
        GPUImageColorBalanceFilter colorBalance = new GPUImageColorBalanceFilter();
        GPUImageLevelsFilter levels = new GPUImageLevelsFilter();
        // Every filter must report itself adjustable, with its class name as the failure message,
        // and each gets the same progress, 25.
        for (GPUImageFilter filter : new GPUImageFilter[]{sharpen, sepia, gamma, sobel, emboss, toon, hue,
                posterize, pixelation, saturation, exposure, highlightShadow, monochrome, opacity, rgb,
                whiteBalance, vignette, dissolve, blur, crosshatch, glassSphere, haze, sphere, swirl,
                colorBalance, levels}) {
            FilterAdjuster adjuster = new FilterAdjuster(filter);
            assertTrue(filter.getClass().getSimpleName(), adjuster.isAdjustable());
            adjuster.adjust(25);
        }
        // The two arrays pair up in order: 28 values from 25 filters, because highlight-shadow,
        // crosshatch and haze each give two getters, and colour balance is checked on its own
        // below.
        float[] expected = {-2f, 0.5f, 0.75f, 1.25f, 1f, 1.25f, 90f, 13f, 25.75f, 0.5f, -5f, 0.25f, 0.25f,
                0.25f, 0.25f, 0.25f, 3500f, 0.25f, 0.25f, 0.25f, 0.015f, 0.0015f, 0.25f, -0.15f, -0.15f,
                0.25f, 0.5f, 0.25f};
        float[] actual = {sharpen.getSharpness(), sepia.getIntensity(), gamma.getGamma(), sobel.getLineSize(),
                emboss.getIntensity(), toon.getLineSize(), hue.getHue(), posterize.getColorLevels(),
                pixelation.getPixel(), saturation.getSaturation(), exposure.getExposure(),
                highlightShadow.getShadows(), highlightShadow.getHighlights(), monochrome.getIntensity(),
                opacity.getOpacity(), rgb.getRed(), whiteBalance.getTemperature(), vignette.getVignetteStart(),
                dissolve.getMix(), blur.getBlurSize(), crosshatch.getCrossHatchSpacing(),
                crosshatch.getLineWidth(), glassSphere.getRadius(), haze.getDistance(), haze.getSlope(),
                sphere.getRadius(), swirl.getAngle(), levels.getMid()};
        assertArrayEquals(expected, actual, 1e-5f);
        // Colour balance changes its midtones array; levels must keep min at 0 and max at 1 and
        // change only mid.
        assertArrayEquals(new float[]{0.25f, 0.12f, 0.08f}, colorBalance.getMidtones(), 1e-5f);
        assertEquals(0f, levels.getMin(), 0f);
        assertEquals(1f, levels.getMax(), 0f);
        // Grayscale is the one class here with no adjuster, which matches the hidden slider for
        // filter 4 above.
        assertFalse(new FilterAdjuster(new GPUImageGrayscaleFilter()).isAdjustable());
    }
}
