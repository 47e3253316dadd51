/*
 * Sets a crosshatch filter's spacing and line width from one slider progress value.
 */
package com.libs.collage.filter;

import jp.co.cyberagent.android.gpuimage.GPUImageCrosshatchFilter;

class CrosshatchAdjuster extends Adjuster {
    final FilterAdjuster controller;

    CrosshatchAdjuster(final FilterAdjuster controller) {
        super(controller);
        this.controller = controller;
    }

    @Override
    public void applyProgress(final int progress) {
        // Both values come from the same progress; the line-width upper bound, 0.006, is a tenth
        // of the spacing's upper bound, 0.06.
        float outerRadius = range(progress, 0.0f, 0.06f);
        ((GPUImageCrosshatchFilter) getFilter()).setCrossHatchSpacing(outerRadius);
        float innerRadius = range(progress, 0.0f, 0.006f);
        ((GPUImageCrosshatchFilter) getFilter()).setLineWidth(innerRadius);
    }
}
