package com.libs.collage.filter;

import jp.co.cyberagent.android.gpuimage.GPUImageSepiaFilter;

class EdgeAdjuster extends Adjuster {
    final FilterAdjuster controller;

    EdgeAdjuster(final FilterAdjuster controller) {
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
