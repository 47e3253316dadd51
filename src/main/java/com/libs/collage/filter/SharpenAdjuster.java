/*
 * Sets the sharpen filter's sharpness from the slider progress passed to applyProgress.
 */
package com.libs.collage.filter;

import jp.co.cyberagent.android.gpuimage.GPUImageSharpenFilter;

class SharpenAdjuster extends Adjuster {
    /**
     * Holds the same controller that is also handed to the Adjuster constructor.
     */
    final FilterAdjuster controller;

    SharpenAdjuster(final FilterAdjuster controller) {
        super(controller);
        this.controller = controller;
    }

    /**
     * Bounds are symmetric, -4 to 4; getFilter() must be a GPUImageSharpenFilter.
     */
    @Override
    public void applyProgress(final int progress) {
        ((GPUImageSharpenFilter) getFilter()).setSharpness(range(progress, -4f, 4f));
    }
}
