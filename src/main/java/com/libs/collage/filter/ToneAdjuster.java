package com.libs.collage.filter;

import jp.co.cyberagent.android.gpuimage.GPUImageSepiaFilter;

class ToneAdjuster extends Adjuster {
    final FilterAdjuster controller;

    ToneAdjuster(final FilterAdjuster controller) {
        super(controller);
        this.controller = controller;
    }

    /**
     * Bounds 0 to 2 go to range; getFilter() must be a GPUImageSepiaFilter.
     */
    @Override
    public void applyProgress(final int progress) {
        ((GPUImageSepiaFilter) getFilter()).setIntensity(range(progress, 0.0f, 2.0f));
    }
}
