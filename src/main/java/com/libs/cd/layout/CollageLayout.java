package com.libs.cd.layout;

import java.util.ArrayList;
import java.util.Arrays;

import shape.collage.maker.photo.editor.collagemaker.photocollage.pictures.pipcamera.R;

/**
 * The layout variants for a number of photos on a page of a given size.
 */
public class CollageLayout {
	/**
	 * The variants for each photo count, one string each: the number of pieces in each row, top
	 * to bottom; a leading c reads the digits as columns, left to right. The picker takes as many
	 * photos as there are counts here.
	 */
	static final String[][] SPECS = {
			{"1"},
			{"11", "c11"},
			{"111", "c111", "12", "21", "c12", "c21"},
			{"22", "1111", "c1111", "13", "31", "c13"},
			{"23", "32", "c23", "c32", "212", "c212"},
			{"33", "222", "c222", "123", "321", "c123"},
			{"34", "43", "c34", "c43", "232", "c232"},
			{"44", "c44", "233", "332", "c233", "c332"},
			{"333", "234", "432", "c234", "c432"}};
	/** Placeholder thumbnails, one for each position in a count's list of variants. */
	static final int[] THUMBNAILS = {R.drawable.layout_1, R.drawable.layout_2, R.drawable.layout_3,
			R.drawable.layout_4, R.drawable.layout_5, R.drawable.layout_6};
	/** Thumbnails of the layouts, one array per photo count. */
	public static int[][] layoutSets = new int[SPECS.length][];
	/** The layout variant each photo count starts on. */
	public static int[] defaultLayouts = new int[SPECS.length];
	public ArrayList variants = new ArrayList();

	static {
		for (int i = 0; i < SPECS.length; i++) {
			layoutSets[i] = Arrays.copyOf(THUMBNAILS, SPECS[i].length);
		}
	}

	public static CollageLayout create(int count, int width, int height, boolean freeMode) {
		return new CollageLayout();
	}
}
