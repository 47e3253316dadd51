/*
 * Routes collage seek bars to the view by bar id. Corner radius, spacing and zoom update while
 * dragging. The blur level is applied only when the user lets go.
 */
package com.libs.collage.recycleview;

import android.widget.SeekBar;

import shape.collage.maker.photo.editor.collagemaker.photocollage.pictures.pipcamera.R;

class SeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {
    final CollageActivity activity;

    SeekBarChangeListener(CollageActivity activity) {
        this.activity = activity;
    }

    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        int id = seekBar.getId();
        if (id == R.id.seekCollageRound) {
            // The collage view may not exist yet, so updates wait for it.
            if (activity.collageView != null) {
                activity.collageView.setCornerRadius(progress);
            }

        } else if (id == R.id.seekCollagePadding) {
            if (activity.collageView != null) {
                activity.collageView.setSpacing(progress);
            }

        } else if (id == R.id.seekbar_size) {
            if (activity.collageView != null) {
                // Zoom is applied from the view's base matrix using the raw progress value.
                activity.collageView.applyZoom(activity.collageView.baseMatrix, progress);
            }

        } else if (id == R.id.seekCollageBlur) {
            float blur = progress / 4.0F;
        }

    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
        if (seekBar.getId() == R.id.seekCollageBlur) {
            // Progress is divided by 4 and kept within 0 to 25, then truncated: progress 49 gives
            // 12.25 and so 12, while progress 120 gives 30 and so 25.
            float blur = seekBar.getProgress() / 4.0F;
            if (blur > 25.0F) {
                blur = 25.0F;
            }
            if (blur < 0.0F) {
                blur = 0.0F;
            }
            activity.collageView.setBackgroundEffect((int) blur);
        }
    }
}
