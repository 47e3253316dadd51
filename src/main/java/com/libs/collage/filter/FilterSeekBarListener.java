package com.libs.collage.filter;

import android.widget.SeekBar;

class FilterSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final EffectsActivity activity;

    FilterSeekBarListener(final EffectsActivity activity) {
        this.activity = activity;
    }

    /**
     * fromUser is ignored, so progress set from code also adjusts the filter.
     */
    @Override
    public void onProgressChanged(final SeekBar seekBar, final int progress,
                                  final boolean fromUser) {
        // filterAdjuster may be null; the slider then changes nothing, but requestRender() still
        // runs.
        if (activity.filterAdjuster != null) {
            activity.filterAdjuster.adjust(progress);
        }
        activity.gpuImageView.requestRender();
    }

    @Override
    public void onStartTrackingTouch(final SeekBar seekBar) {
        // Nothing to do
    }

    @Override
    public void onStopTrackingTouch(final SeekBar seekBar) {
        // Nothing to do
    }
}
