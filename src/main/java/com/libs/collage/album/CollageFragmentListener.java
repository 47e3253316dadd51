package com.libs.collage.album;

/**
 * Events of the collage photo picker: close it, or open the collage editor on the picked photos.
 */
public interface CollageFragmentListener {
    void removeFragment();

    void openCollage(long[] imageIds, int[] orientations, boolean scrapBook);
}
