package com.libs.collage.text;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

/**
 * One text of the text layer, drawn under its TextData's matrix.
 */
public class TextSticker extends View {
	final TextData textData;
	boolean selected;

	public TextSticker(Context context, TextData textData) {
		super(context);
		this.textData = textData;
	}

	public void setTextColor(int color) {
		textData.paint.setColor(color);
		invalidate();
	}

	public void setTextSelected(boolean selected) {
		this.selected = selected;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.save();
		canvas.concat(textData.matrix);
		canvas.drawText(textData.text, textData.x, textData.y, textData.paint);
		canvas.restore();
	}
}
