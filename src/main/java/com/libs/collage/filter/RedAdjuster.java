package com.libs.collage.filter;

import jp.co.cyberagent.android.gpuimage.GPUImageRGBFilter;

class RedAdjuster extends Adjuster {
    final FilterAdjuster controller;

    RedAdjuster(final FilterAdjuster controller) {
        super(controller);
        this.controller = controller;
    }

    /**
     * Bounds 0 to 1 go to range; getFilter() must be a GPUImageRGBFilter.
     */
    @Override
    public void applyProgress(final int progress) {
        ((GPUImageRGBFilter) getFilter()).setRed(range(progress, 0.0f, 1.0f));
    }
}
