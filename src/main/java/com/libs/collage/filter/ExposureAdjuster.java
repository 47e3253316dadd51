package com.libs.collage.filter;

import jp.co.cyberagent.android.gpuimage.GPUImageExposureFilter;

class ExposureAdjuster extends Adjuster {
    final FilterAdjuster controller;

    ExposureAdjuster(final FilterAdjuster controller) {
        super(controller);
        this.controller = controller;
    }

    /**
     * Lower bound is negative, -10, against an upper bound of 10; getFilter() must be a
     * GPUImageExposureFilter.
     */
    @Override
    public void applyProgress(final int progress) {
        ((GPUImageExposureFilter) getFilter()).setExposure(range(progress, -10.0f, 10.0f));
    }
}
