/*
 * Drives a pixelation filter's pixel size from progress: 0 gives 1, 50 gives 50.5 and 100 gives
 * 100.
 */
package com.libs.collage.filter;

import jp.co.cyberagent.android.gpuimage.GPUImagePixelationFilter;

class PixelationAdjuster extends Adjuster {
    final FilterAdjuster controller;

    /**
     * FilterAdjuster builds one only for a GPUImagePixelationFilter, so the cast in applyProgress
     * holds.
     */
    PixelationAdjuster(final FilterAdjuster controller) {
        super(controller);
        this.controller = controller;
    }

    /**
     * Lower bound is 1, not 0, and the upper bound is 100.
     */
    @Override
    public void applyProgress(final int progress) {
        ((GPUImagePixelationFilter) getFilter()).setPixel(range(progress, 1f, 100f));
    }
}
