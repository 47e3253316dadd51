package com.libs.collage.filter;

import jp.co.cyberagent.android.gpuimage.GPUImageHueFilter;

class HueRotationAdjuster extends Adjuster {
    final FilterAdjuster controller;

    HueRotationAdjuster(final FilterAdjuster controller) {
        super(controller);
        this.controller = controller;
    }

    /**
     * Bounds run 0 to 360; the cast needs getFilter() to be a GPUImageHueFilter.
     */
    @Override
    public void applyProgress(final int progress) {
        ((GPUImageHueFilter) getFilter()).setHue(range(progress, 0f, 360f));
    }
}
