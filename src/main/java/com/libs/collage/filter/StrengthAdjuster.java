package com.libs.collage.filter;

import jp.co.cyberagent.android.gpuimage.GPUImageMonochromeFilter;

class StrengthAdjuster extends Adjuster {
    final FilterAdjuster controller;

    StrengthAdjuster(final FilterAdjuster controller) {
        super(controller);
        this.controller = controller;
    }

    /**
     * Bounds 0 to 1 go to range; the cast needs getFilter() to be a GPUImageMonochromeFilter.
     */
    @Override
    public void applyProgress(final int progress) {
        ((GPUImageMonochromeFilter) getFilter()).setIntensity(range(progress, 0.0f, 1.0f));
    }

}
