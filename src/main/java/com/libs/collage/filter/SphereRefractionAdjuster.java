package com.libs.collage.filter;

import jp.co.cyberagent.android.gpuimage.GPUImageSphereRefractionFilter;

class SphereRefractionAdjuster extends Adjuster {
    final FilterAdjuster controller;

    SphereRefractionAdjuster(final FilterAdjuster controller) {
        super(controller);
        this.controller = controller;
    }

    /**
     * Only the radius is set, with bounds 0 to 1; getFilter() must be a
     * GPUImageSphereRefractionFilter.
     */
    @Override
    public void applyProgress(final int progress) {
        ((GPUImageSphereRefractionFilter) getFilter()).setRadius(range(progress, 0.0f, 1.0f));
    }
}
