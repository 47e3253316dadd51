package com.libs.collage.filter;

import jp.co.cyberagent.android.gpuimage.GPUImageSaturationFilter;

class SaturationAdjuster extends Adjuster {
    final FilterAdjuster controller;

    SaturationAdjuster(final FilterAdjuster controller) {
        super(controller);
        this.controller = controller;
    }

    /**
     * Bounds 0 to 2 go to range; the cast needs getFilter() to be a GPUImageSaturationFilter.
     */
    @Override
    public void applyProgress(final int progress) {
        ((GPUImageSaturationFilter) getFilter()).setSaturation(range(progress, 0.0f, 2.0f));
    }
}
