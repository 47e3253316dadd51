package com.libs.collage.filter;

import jp.co.cyberagent.android.gpuimage.ca;

class ShiftAdjuster extends FilterAdjuster2 {
    final FilterAdjuster controller;

    ShiftAdjuster(final FilterAdjuster controller) {
        super(controller);
        this.controller = controller;
    }

    /**
     * Bounds are symmetric, -4 to 4; getFilter() must be a ca.
     */
    @Override
    public void applyProgress(final int progress) {
        ((ca) getFilter()).a(range(progress, -4f, 4f));
    }
}
