package com.libs.collage.filter;

import jp.co.cyberagent.android.gpuimage.GPUImageEmbossFilter;

class ScaleAdjuster extends Adjuster {
    final FilterAdjuster controller;

    ScaleAdjuster(final FilterAdjuster controller) {
        super(controller);
        this.controller = controller;
    }

    /**
     * Upper bound is 4, not 1; getFilter() must be a GPUImageEmbossFilter or the cast throws.
     */
    @Override
    public void applyProgress(final int progress) {
        ((GPUImageEmbossFilter) getFilter()).setIntensity(range(progress, 0.0f, 4.0f));
    }
}
