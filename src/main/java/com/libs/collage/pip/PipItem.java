package com.libs.collage.pip;

/**
 * One picture-in-picture choice: where its mask sits on the canvas, and its mask, frame and
 * thumbnail drawables.
 */
public class PipItem {
    float maskX;
    float maskY;
    int maskResId;
    int frameResId;
    int iconRes;

    public PipItem(float maskX, float maskY, int maskResId, int frameResId, int iconRes) {
        this.maskX = maskX;
        this.maskY = maskY;
        this.maskResId = maskResId;
        this.frameResId = frameResId;
        this.iconRes = iconRes;
    }
}
