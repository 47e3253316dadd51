package com.libs.collage.filter;

import jp.co.cyberagent.android.gpuimage.aw;

class DualLevelAdjuster extends FilterAdjuster2 {
    final FilterAdjuster controller;

    DualLevelAdjuster(final FilterAdjuster controller) {
        super(controller);
        this.controller = controller;
    }

    /**
     * b is set before a, and both take bounds 0 to 1 from one progress value.
     */
    @Override
    public void applyProgress(final int progress) {
        ((aw) getFilter()).b(range(progress, 0.0f, 1f));
        ((aw) getFilter()).a(range(progress, 0.0f, 1f));
    }
}
