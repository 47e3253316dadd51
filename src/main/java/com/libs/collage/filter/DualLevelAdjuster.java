package com.libs.collage.filter;

import jp.co.cyberagent.android.gpuimage.GPUImageHighlightShadowFilter;

class DualLevelAdjuster extends Adjuster {
    final FilterAdjuster controller;

    DualLevelAdjuster(final FilterAdjuster controller) {
        super(controller);
        this.controller = controller;
    }

    /**
     * Shadows are set before highlights, and both take bounds 0 to 1 from one progress value.
     */
    @Override
    public void applyProgress(final int progress) {
        ((GPUImageHighlightShadowFilter) getFilter()).setShadows(range(progress, 0.0f, 1f));
        ((GPUImageHighlightShadowFilter) getFilter()).setHighlights(range(progress, 0.0f, 1f));
    }
}
