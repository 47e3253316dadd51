package com.libs.collage.text;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Parcel;
import android.os.Parcelable;

import com.libs.sticker.MyMatrix;

import java.io.Serializable;

/**
 * One text on the picture: its content, position, paint, transform and font asset path.
 */
public class TextData implements Serializable, Parcelable {
	public static final Parcelable.Creator<TextData> CREATOR = new TextDataParcelCreator();

	public String text = "Preview Text";
	public float x;
	public float y;
	public MyPaint paint;
	public MyMatrix matrix;
	private String fontPath;

	public TextData(float textSize) {
		paint = new MyPaint();
		paint.setTextSize(textSize);
		paint.setColor(Color.WHITE);
		matrix = new MyMatrix(new Matrix());
	}

	public TextData(Parcel in) {
		text = in.readString();
		x = in.readFloat();
		y = in.readFloat();
		fontPath = in.readString();
		paint = MyPaint.CREATOR.createFromParcel(in);
		matrix = new MatrixParcelCreator().createFromParcel(in);
	}

	/**
	 * Keeps the font's asset path and sets its typeface on the paint, when it loads.
	 */
	public void setFont(String path, Context context) {
		fontPath = path;
		paint.setTypeface(FontCache.loadTypeface(context, path));
	}

	public String getFontPath() {
		return fontPath;
	}

	/**
	 * Applies the base transform of the canvas that draws the text to the text's own matrix.
	 */
	public void setMatrix(Matrix transform) {
		matrix.postConcat(transform);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(text);
		dest.writeFloat(x);
		dest.writeFloat(y);
		dest.writeString(fontPath);
		paint.writeToParcel(dest, flags);
		matrix.writeToParcel(dest, flags);
	}
}
