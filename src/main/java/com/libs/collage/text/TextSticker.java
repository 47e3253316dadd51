/*
 * A touch runs in three steps: ACTION_DOWN picks a mode and stores the touch point, the mapped
 * points and a copy of the matrix. Each ACTION_MOVE rebuilds the matrix from that copy, so the
 * steps never compound. ACTION_UP removes the text or opens it. Touch handling and drawing both
 * work in screen coordinates, offset by the view's location.
 */
package com.libs.collage.text;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import static com.libs.sticker.StickerView.onHandle;

/**
 * One text of the text layer, drawn under its TextData's matrix, which is in screen coordinates as
 * the savers read it. A drag moves the text and a tap opens it in the text fragment. On the
 * selected text, the scale handle (bottom right) scales and turns it about its centre and the
 * remove handle (top left) removes it.
 */
public class TextSticker extends View {
	static final int NONE = 0;
	static final int DRAG = 1;
	static final int SCALE = 2;
	static final int REMOVE = 3;
	final TextData textData;
	final TextEditor owner;
	final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	boolean selected;
	int mode = NONE;
	boolean moved;
	float downX;
	float downY;
	float[] downPoints;
	final Matrix downMatrix = new Matrix();

	public TextSticker(TextEditor owner, TextData textData) {
		super(owner.getContext());
		this.owner = owner;
		this.textData = textData;
		framePaint.setStyle(Paint.Style.STROKE);
		framePaint.setColor(Color.WHITE);
	}

	public void setTextColor(int color) {
		textData.paint.setColor(color);
		invalidate();
	}

	public void setTextSelected(boolean selected) {
		this.selected = selected;
		invalidate();
	}

	int[] screenLocation() {
		int[] location = new int[2];
		getLocationOnScreen(location);
		return location;
	}

	/** The text's bounds: left, top, right, bottom. */
	float[] bounds() {
		return new float[] {textData.x, textData.y + textData.paint.ascent(),
				textData.x + textData.paint.measureText(textData.text), textData.y + textData.paint.descent()};
	}

	/** The top-left, bottom-right and centre points of the text on screen. */
	float[] mappedPoints() {
		float[] b = bounds();
		float[] points = {b[0], b[1], b[2], b[3], (b[0] + b[2]) / 2f, (b[1] + b[3]) / 2f};
		textData.matrix.mapPoints(points);
		return points;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int[] location = screenLocation();
		canvas.save();
		// The matrix is in screen coordinates, so shifting by minus the view's screen location
		// lines the drawing up with the view: for a view at (0, 80) on screen, a text at screen
		// (20, 100) draws at local (20, 20).
		canvas.translate(-location[0], -location[1]);
		canvas.save();
		canvas.concat(textData.matrix);
		canvas.drawText(textData.text, textData.x, textData.y, textData.paint);
		if (selected) {
			float[] b = bounds();
			canvas.drawRect(b[0], b[1], b[2], b[3], framePaint);
		}
		canvas.restore();
		// Handles are drawn after the inner restore, at the mapped corners, so they keep their own
		// size however the text is scaled or turned.
		if (selected) {
			float[] points = mappedPoints();
			drawHandle(canvas, owner.removeBitmap, points[0], points[1]);
			drawHandle(canvas, owner.scaleBitmap, points[2], points[3]);
		}
		canvas.restore();
	}

	void drawHandle(Canvas canvas, Bitmap handle, float x, float y) {
		canvas.drawBitmap(handle, x - handle.getWidth() / 2f, y - handle.getHeight() / 2f, null);
	}

	/**
	 * Maps the screen point back through the inverse matrix into the text's own coordinates and
	 * tests it against the unturned bounds, so a turned text is hit on its own box rather than on
	 * the box around it.
	 */
	boolean onText(float x, float y) {
		Matrix inverse = new Matrix();
		textData.matrix.invert(inverse);
		float[] point = {x, y};
		inverse.mapPoints(point);
		float[] b = bounds();
		return point[0] >= b[0] && point[0] <= b[2] && point[1] >= b[1] && point[1] <= b[3];
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int[] location = screenLocation();
		// Event coordinates are local to the view, and adding its screen location puts them in the
		// matrix's screen coordinates.
		float x = event.getX() + location[0];
		float y = event.getY() + location[1];
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			float[] points = mappedPoints();
			if (selected && onHandle(x, y, points[0], points[1], owner.removeBitmap)) {
				mode = REMOVE;
			} else if (selected && onHandle(x, y, points[2], points[3], owner.scaleBitmap)) {
				mode = SCALE;
			} else if (onText(x, y)) {
				mode = DRAG;
			} else {
				// A touch beside the text deselects it and passes on to what lies below.
				mode = NONE;
				setTextSelected(false);
				return false;
			}
			owner.select(this);
			downX = x;
			downY = y;
			downPoints = points;
			downMatrix.set(textData.matrix);
			moved = false;
			return true;
		case MotionEvent.ACTION_MOVE:
			if (mode == DRAG) {
				// Until the finger leaves the touch slop the text stays put, so a small wobble
				// still ends as a tap that opens the editor.
				if (!moved && Math.hypot(x - downX, y - downY) < ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
					return true;
				}
				textData.matrix.set(downMatrix);
				textData.matrix.postTranslate(x - downX, y - downY);
			} else if (mode == SCALE) {
				float centreX = downPoints[4];
				float centreY = downPoints[5];
				// The scale is the ratio of the finger's distance from the centre now to its
				// distance at the down point, and the turn is the change in its angle. A move from
				// (110, 100) to (100, 120) about centre (100, 100) gives scale 2 and 90 degrees.
				float scale = (float) (Math.hypot(x - centreX, y - centreY) / Math.hypot(downX - centreX, downY - centreY));
				float degrees = (float) Math.toDegrees(Math.atan2(y - centreY, x - centreX) - Math.atan2(downY - centreY, downX - centreX));
				textData.matrix.set(downMatrix);
				textData.matrix.postScale(scale, scale, centreX, centreY);
				textData.matrix.postRotate(degrees, centreX, centreY);
			} else {
				return true;
			}
			moved = true;
			invalidate();
			return true;
		case MotionEvent.ACTION_UP:
			if (mode == REMOVE) {
				owner.removeListener.onRemove();
			} else if (mode == DRAG && !moved) {
				owner.openTextEditor(textData);
			}
			mode = NONE;
			return true;
		default:
			return true;
		}
	}
}
