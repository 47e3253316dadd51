package com.libs.collage.filter;

import jp.co.cyberagent.android.gpuimage.GPUImageHazeFilter;

class OffsetAdjuster extends Adjuster {
    final FilterAdjuster controller;

    OffsetAdjuster(final FilterAdjuster controller) {
        super(controller);
        this.controller = controller;
    }

    /**
     * Distance and slope get the same bounds, -0.3 to 0.3, from one progress value.
     */
    @Override
    public void applyProgress(final int progress) {
        ((GPUImageHazeFilter) getFilter()).setDistance(range(progress, -0.3f, 0.3f));
        ((GPUImageHazeFilter) getFilter()).setSlope(range(progress, -0.3f, 0.3f));
    }
}
