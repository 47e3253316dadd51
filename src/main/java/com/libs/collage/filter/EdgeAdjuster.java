package com.libs.collage.filter;

import jp.co.cyberagent.android.gpuimage.GPUImageSobelEdgeDetection;

class EdgeAdjuster extends Adjuster {
    final FilterAdjuster controller;

    EdgeAdjuster(final FilterAdjuster controller) {
        super(controller);
        this.controller = controller;
    }

    /**
     * Bounds 0 to 5 go to range; the cast needs getFilter() to be a GPUImageSobelEdgeDetection.
     */
    @Override
    public void applyProgress(final int progress) {
        ((GPUImageSobelEdgeDetection) getFilter()).setLineSize(range(progress, 0.0f, 5.0f));
    }
}
