package com.libs.collage.filter;

import jp.co.cyberagent.android.gpuimage.GPUImageGlassSphereFilter;

class GlassSphereAdjuster extends Adjuster {
    final FilterAdjuster controller;

    GlassSphereAdjuster(final FilterAdjuster controller) {
        super(controller);
        this.controller = controller;
    }

    /**
     * Only the radius is set, with bounds 0 to 1; getFilter() must be a
     * GPUImageGlassSphereFilter.
     */
    @Override
    public void applyProgress(final int progress) {
        ((GPUImageGlassSphereFilter) getFilter()).setRadius(range(progress, 0.0f, 1.0f));
    }

}
