/*
 * Moves the vignette filter's start value from slider progress; the vignette end and the other
 * vignette settings are not set here.
 */
package com.libs.collage.filter;

import jp.co.cyberagent.android.gpuimage.GPUImageVignetteFilter;

class VignetteAdjuster extends Adjuster {
    /**
     * Holds the same controller that is also handed to the Adjuster constructor.
     */
    final FilterAdjuster controller;

    VignetteAdjuster(final FilterAdjuster controller) {
        super(controller);
        this.controller = controller;
    }

    /**
     * Bounds 0 to 1 go to range; getFilter() must be a GPUImageVignetteFilter.
     */
    @Override
    public void applyProgress(final int progress) {
        ((GPUImageVignetteFilter) getFilter()).setVignetteStart(range(progress, 0.0f, 1.0f));
    }
}
