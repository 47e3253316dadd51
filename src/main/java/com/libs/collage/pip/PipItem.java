package com.libs.collage.pip;

/**
 * One picture-in-picture choice: where its mask sits on the canvas, and its mask, frame and
 * thumbnail drawables.
 */
public class PipItem {
    float ratioX;
    float ratioY;
    int maskResId;
    int frameResId;
    int iconRes;

    public PipItem(float ratioX, float ratioY, int maskResId, int frameResId, int iconRes) {
        this.ratioX = ratioX;
        this.ratioY = ratioY;
        this.maskResId = maskResId;
        this.frameResId = frameResId;
        this.iconRes = iconRes;
    }
}
