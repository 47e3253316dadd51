package com.libs.collage.filter;

import jp.co.cyberagent.android.gpuimage.GPUImageOpacityFilter;

class OpacityAdjuster extends Adjuster {
    final FilterAdjuster controller;

    OpacityAdjuster(final FilterAdjuster controller) {
        super(controller);
        this.controller = controller;
    }

    /**
     * Bounds 0 to 1 go to range; the cast needs getFilter() to be a GPUImageOpacityFilter.
     */
    @Override
    public void applyProgress(final int progress) {
        ((GPUImageOpacityFilter) getFilter()).setOpacity(range(progress, 0.0f, 1.0f));
    }
}
