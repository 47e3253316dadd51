/*
 * Forwards item taps to PipActivity.selectPipItem, ignoring a tap on the item already shown.
 */
package com.libs.collage.pip;

class PositionChangeListener implements PositionChangeCallback {
    final PipActivity activity;

    PositionChangeListener(PipActivity pipActivity) {
        activity = pipActivity;
    }

    @Override
    public void onPositionSelected(int which) {
        if (activity.currentIndex != which) {
            activity.selectPipItem(which);
        }
    }
}
