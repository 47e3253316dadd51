package com.libs.collage.filter;

import jp.co.cyberagent.android.gpuimage.GPUImageGammaFilter;

class GammaAdjuster extends Adjuster {
    final FilterAdjuster controller;

    GammaAdjuster(final FilterAdjuster controller) {
        super(controller);
        this.controller = controller;
    }

    /**
     * Bounds 0 to 3 go to range; the cast needs getFilter() to be a GPUImageGammaFilter.
     */
    @Override
    public void applyProgress(final int progress) {
        ((GPUImageGammaFilter) getFilter()).setGamma(range(progress, 0.0f, 3.0f));
    }
}
