package com.libs.collage.filter;

import jp.co.cyberagent.android.gpuimage.GPUImage3x3TextureSamplingFilter;

class KernelSizeAdjuster extends Adjuster {
    final FilterAdjuster controller;

    KernelSizeAdjuster(final FilterAdjuster controller) {
        super(controller);
        this.controller = controller;
    }

    /**
     * Bounds 0 to 5 go to range; the cast needs getFilter() to be a
     * GPUImage3x3TextureSamplingFilter.
     */
    @Override
    public void applyProgress(final int progress) {
        ((GPUImage3x3TextureSamplingFilter) getFilter()).setLineSize(range(progress, 0.0f, 5.0f));
    }
}
