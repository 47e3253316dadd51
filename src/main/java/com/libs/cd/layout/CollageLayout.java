package com.libs.cd.layout;

import java.util.ArrayList;

/**
 * The layout variants for a number of photos on a page of a given size.
 */
public class CollageLayout {
	/** Thumbnails of the layouts, one array per photo count. */
	public static int[][] layoutSets = new int[0][];
	/** The layout variant each photo count starts on. */
	public static int[] defaultLayouts = new int[0];
	public ArrayList variants = new ArrayList();

	public static CollageLayout create(int count, int width, int height, boolean freeMode) {
		return new CollageLayout();
	}
}
