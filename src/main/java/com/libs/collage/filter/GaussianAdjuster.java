package com.libs.collage.filter;

import jp.co.cyberagent.android.gpuimage.GPUImageGaussianBlurFilter;

class GaussianAdjuster extends Adjuster {
    final FilterAdjuster controller;

    GaussianAdjuster(final FilterAdjuster controller) {
        super(controller);
        this.controller = controller;
    }

    /**
     * Bounds 0 to 1 go to range; the cast needs getFilter() to be a GPUImageGaussianBlurFilter.
     */
    @Override
    public void applyProgress(final int progress) {
        ((GPUImageGaussianBlurFilter) getFilter()).setBlurSize(range(progress, 0.0f, 1.0f));
    }
}
