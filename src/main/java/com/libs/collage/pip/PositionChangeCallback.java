package com.libs.collage.pip;

/**
 * Receives the index of a newly tapped item in the list.
 */
public interface PositionChangeCallback {
    void onPositionSelected(int position);
}
