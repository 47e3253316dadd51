package com.libs.collage.filter;

import jp.co.cyberagent.android.gpuimage.bx;

class SmoothingAdjuster extends FilterAdjuster2 {
    final FilterAdjuster controller;

    SmoothingAdjuster(final FilterAdjuster controller) {
        super(controller);
        this.controller = controller;
    }

    /**
     * Bounds 0 to 2 go to range; the cast needs getFilter() to be a bx.
     */
    @Override
    public void applyProgress(final int progress) {
        ((bx) getFilter()).a(range(progress, 0.0f, 2.0f));
    }
}
