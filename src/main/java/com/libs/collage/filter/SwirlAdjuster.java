package com.libs.collage.filter;

import jp.co.cyberagent.android.gpuimage.GPUImageSwirlFilter;

class SwirlAdjuster extends Adjuster {
    final FilterAdjuster controller;

    SwirlAdjuster(final FilterAdjuster controller) {
        super(controller);
        this.controller = controller;
    }

    /**
     * Only the angle is set, with bounds 0 to 2; the cast needs getFilter() to be a
     * GPUImageSwirlFilter.
     */
    @Override
    public void applyProgress(final int progress) {
        ((GPUImageSwirlFilter) getFilter()).setAngle(range(progress, 0.0f, 2.0f));
    }
}
