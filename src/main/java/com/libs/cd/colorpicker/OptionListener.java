package com.libs.cd.colorpicker;

/**
 * Receives the colour picked in an OptionDialog.
 */
public interface OptionListener {
	void onColorPicked(int color);
}
