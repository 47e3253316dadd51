/*
 * Builds a colour-picking dialog in code: the constructor lays COLORS out as rows of four square
 * swatches, each tagged with its own colour, and the dialog is every swatch's click listener, so a
 * tap hands that colour to the OptionListener and then dismisses the dialog.
 */
package com.libs.cd.colorpicker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

/**
 * Colour picker: a grid of colour swatches. A tap hands the swatch's colour to the listener and
 * closes the dialog.
 */
public class OptionDialog extends Dialog implements View.OnClickListener {
	static final int[] COLORS = {Color.BLACK, Color.WHITE, Color.GRAY, Color.RED, 0xFFFF9800, Color.YELLOW,
			Color.GREEN, 0xFF009688, Color.CYAN, Color.BLUE, 0xFF9C27B0, Color.MAGENTA};
	private OptionListener listener;

	public OptionDialog(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 48 density-independent pixels turned into screen pixels, so 96 at density 2.0; the
		// margins set below are raw pixels.
		int size = (int) (48 * context.getResources().getDisplayMetrics().density);
		LinearLayout grid = new LinearLayout(context);
		grid.setOrientation(LinearLayout.VERTICAL);
		// COLORS.length / 4 full rows: the 12 colours give 3 rows of four, and colours past the
		// last full row would not be shown.
		for (int row = 0; row < COLORS.length / 4; row++) {
			LinearLayout line = new LinearLayout(context);
			for (int i = row * 4; i < row * 4 + 4; i++) {
				View swatch = new View(context);
				swatch.setBackgroundColor(COLORS[i]);
				swatch.setTag(COLORS[i]);
				swatch.setOnClickListener(this);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
				params.setMargins(4, 4, 4, 4);
				line.addView(swatch, params);
			}
			grid.addView(line);
		}
		setContentView(grid);
	}

	public void setOnColorPickedListener(OptionListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		if (listener != null) {
			// The tag holds the swatch's colour as an Integer, unboxed here.
			listener.onColorPicked((Integer) v.getTag());
		}
		// The dialog closes on every tap, even when no listener is set.
		dismiss();
	}
}
