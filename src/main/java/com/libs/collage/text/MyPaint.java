/*
 * Colour is written before text size in both the Parcel and the stream forms, and each reader
 * takes them back in that same order, so a writer and its reader must change together.
 */
package com.libs.collage.text;

import android.graphics.Paint;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Text paint that crosses a Parcel or a serialized stream as its colour and text size.
 */
public class MyPaint extends Paint implements Parcelable, Serializable {
	public static final Parcelable.Creator<MyPaint> CREATOR = new PaintParcelCreator();

	public MyPaint() {
		super(Paint.ANTI_ALIAS_FLAG);
	}

	public MyPaint(Parcel in) {
		this();
		setColor(in.readInt());
		setTextSize(in.readFloat());
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(getColor());
		dest.writeFloat(getTextSize());
	}

	private void writeObject(ObjectOutputStream out) throws IOException {
		out.writeInt(getColor());
		out.writeFloat(getTextSize());
	}

	private void readObject(ObjectInputStream in) throws IOException {
		// Deserialization runs Paint's no-argument constructor rather than this class's, so the
		// anti-alias flag that MyPaint() sets is set again here.
		setAntiAlias(true);
		setColor(in.readInt());
		setTextSize(in.readFloat());
	}
}
