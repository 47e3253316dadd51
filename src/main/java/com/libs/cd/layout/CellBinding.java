package com.libs.cd.layout;

/**
 * Binds one piece of a layout variant to the mask drawable that shapes it.
 */
public class CellBinding {
	public int pieceIndex;
	public int maskResId;

	public CellBinding(int pieceIndex, int maskResId) {
		this.pieceIndex = pieceIndex;
		this.maskResId = maskResId;
	}
}
