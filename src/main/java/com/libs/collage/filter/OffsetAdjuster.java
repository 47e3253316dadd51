package com.libs.collage.filter;

import jp.co.cyberagent.android.gpuimage.av;

class OffsetAdjuster extends FilterAdjuster2 {
    final FilterAdjuster controller;

    OffsetAdjuster(final FilterAdjuster controller) {
        super(controller);
        this.controller = controller;
    }

    /**
     * Both a and b get the same bounds, -0.3 to 0.3, from one progress value.
     */
    @Override
    public void applyProgress(final int progress) {
        ((av) getFilter()).a(range(progress, -0.3f, 0.3f));
        ((av) getFilter()).b(range(progress, -0.3f, 0.3f));
    }
}
