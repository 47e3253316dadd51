/*
 * Pairs a GPUImage filter with the Adjuster subclass that can drive it. The constructor picks that
 * adjuster once, through a chain of instanceof tests, and adjust then maps one 0 to 100 progress
 * value onto the filter's setting. Each Adjuster keeps this holder and reads the filter back
 * through it, casting it to the class it was chosen for. isAdjustable tells a caller whether
 * adjust will do anything.
 */
package com.libs.collage.filter;

import jp.co.cyberagent.android.gpuimage.GPUImage3x3TextureSamplingFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageColorBalanceFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageCrosshatchFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageDissolveBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageEmbossFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageExposureFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageGammaFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageGaussianBlurFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageGlassSphereFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageHazeFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageHighlightShadowFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageHueFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageLevelsFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageMonochromeFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageOpacityFilter;
import jp.co.cyberagent.android.gpuimage.GPUImagePixelationFilter;
import jp.co.cyberagent.android.gpuimage.GPUImagePosterizeFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageRGBFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSepiaFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSharpenFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSobelEdgeDetection;
import jp.co.cyberagent.android.gpuimage.GPUImageSphereRefractionFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSwirlFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageVignetteFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageWhiteBalanceFilter;

/**
 * Holds a filter and the adjuster that fits its class; filters without one are not adjustable.
 */
public class FilterAdjuster {
    /**
     * Package-visible so that Adjuster.getFilter can read it.
     */
    final GPUImageFilter filter;
    /**
     * Null when the filter's class matches no branch below; final, so the choice made at
     * construction never changes.
     */
    private final Adjuster adjuster;

    public FilterAdjuster(final GPUImageFilter filter) {
        this.filter = filter;
        // The first matching branch wins, so a filter that is an instance of two tested classes
        // gets the adjuster of the earlier branch; moving a branch can change which adjuster a
        // filter gets.
        if (filter instanceof GPUImageSharpenFilter) {
            adjuster = new SharpenAdjuster(this);
        } else if (filter instanceof GPUImageSepiaFilter) {
            adjuster = new ToneAdjuster(this);
        } else if (filter instanceof GPUImageGammaFilter) {
            adjuster = new GammaAdjuster(this);
        } else if (filter instanceof GPUImageSobelEdgeDetection) {
            adjuster = new EdgeAdjuster(this);
        } else if (filter instanceof GPUImageEmbossFilter) {
            // Before the 3x3 sampling check: emboss is one of those filters too.
            adjuster = new ScaleAdjuster(this);
        } else if (filter instanceof GPUImage3x3TextureSamplingFilter) {
            adjuster = new KernelSizeAdjuster(this);
        } else if (filter instanceof GPUImageHueFilter) {
            adjuster = new HueRotationAdjuster(this);
        } else if (filter instanceof GPUImagePosterizeFilter) {
            adjuster = new PosterizeAdjuster(this);
        } else if (filter instanceof GPUImagePixelationFilter) {
            adjuster = new PixelationAdjuster(this);
        } else if (filter instanceof GPUImageSaturationFilter) {
            adjuster = new SaturationAdjuster(this);
        } else if (filter instanceof GPUImageExposureFilter) {
            adjuster = new ExposureAdjuster(this);
        } else if (filter instanceof GPUImageHighlightShadowFilter) {
            adjuster = new DualLevelAdjuster(this);
        } else if (filter instanceof GPUImageMonochromeFilter) {
            adjuster = new StrengthAdjuster(this);
        } else if (filter instanceof GPUImageOpacityFilter) {
            adjuster = new OpacityAdjuster(this);
        } else if (filter instanceof GPUImageRGBFilter) {
            // An RGB filter is driven through RedAdjuster, which sets only its red value, with
            // bounds 0 to 1.
            adjuster = new RedAdjuster(this);
        } else if (filter instanceof GPUImageWhiteBalanceFilter) {
            adjuster = new TemperatureAdjuster(this);
        } else if (filter instanceof GPUImageVignetteFilter) {
            adjuster = new VignetteAdjuster(this);
        } else if (filter instanceof GPUImageDissolveBlendFilter) {
            adjuster = new AlphaAdjuster(this);
        } else if (filter instanceof GPUImageGaussianBlurFilter) {
            adjuster = new GaussianAdjuster(this);
        } else if (filter instanceof GPUImageCrosshatchFilter) {
            adjuster = new CrosshatchAdjuster(this);
        } else if (filter instanceof GPUImageGlassSphereFilter) {
            adjuster = new GlassSphereAdjuster(this);
        } else if (filter instanceof GPUImageHazeFilter) {
            adjuster = new OffsetAdjuster(this);
        } else if (filter instanceof GPUImageSphereRefractionFilter) {
            adjuster = new SphereRefractionAdjuster(this);
        } else if (filter instanceof GPUImageSwirlFilter) {
            adjuster = new SwirlAdjuster(this);
        } else if (filter instanceof GPUImageColorBalanceFilter) {
            adjuster = new RgbVectorAdjuster(this);
        } else if (filter instanceof GPUImageLevelsFilter) {
            adjuster = new LevelAdjuster(this);
        } else {
            adjuster = null;
        }
    }

    /**
     * True exactly when the constructor found an adjuster for the filter's class.
     */
    public boolean isAdjustable() {
        return adjuster != null;
    }

    /**
     * Sets the filter's value for a progress of 0 to 100; does nothing if it is not adjustable.
     */
    public void adjust(final int progress) {
        if (adjuster != null) {
            // Progress is passed on unchanged, and the adjusters scale it linearly with range and
            // no clamping, so a value outside 0 to 100 gives a setting beyond the bounds: 200 on a
            // 0 to 1 range gives 2.
            adjuster.applyProgress(progress);
        }
    }
}
