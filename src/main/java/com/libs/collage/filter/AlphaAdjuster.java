package com.libs.collage.filter;

import jp.co.cyberagent.android.gpuimage.GPUImageDissolveBlendFilter;

class AlphaAdjuster extends Adjuster {
    final FilterAdjuster controller;

    AlphaAdjuster(final FilterAdjuster controller) {
        super(controller);
        this.controller = controller;
    }

    /**
     * Bounds 0 to 1 go to range; getFilter() must be a GPUImageDissolveBlendFilter or the cast
     * throws.
     */
    @Override
    public void applyProgress(final int progress) {
        ((GPUImageDissolveBlendFilter) getFilter()).setMix(range(progress, 0.0f, 1.0f));
    }
}
