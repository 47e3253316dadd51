package com.libs.album;

import android.support.v4.app.Fragment;

import com.libs.collage.album.CollageFragmentListener;

/**
 * Photo picker for the collage, blur and scrapbook tiles. Blur mode takes one photo; the
 * scrapbook flag is handed on to the collage editor.
 */
public class CollageFragment extends Fragment {
	public boolean isScrapbook = false;
	boolean blurMode = false;
	CollageFragmentListener listener;

	public void setBlurMode(boolean blurMode) {
		this.blurMode = blurMode;
	}

	public void setFragmentListener(CollageFragmentListener listener) {
		this.listener = listener;
	}

	/**
	 * Closes the picker through its listener.
	 */
	public void close() {
		if (listener != null) {
			listener.removeFragment();
		}
	}
}
