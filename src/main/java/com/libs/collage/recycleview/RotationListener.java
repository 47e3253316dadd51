/*
 * Called on each rotation update; the angle is read from the passed detector.
 */
package com.libs.collage.recycleview;

public interface RotationListener {
    void onRotation(RotationGestureDetector rotationDetector);
}
