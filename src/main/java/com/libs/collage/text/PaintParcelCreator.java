/*
 * Parcelable creator for MyPaint, where createFromParcel rebuilds one paint through the parcel
 * constructor and newArray returns a typed array of nulls of the requested size.
 */
package com.libs.collage.text;

import android.os.Parcel;
import android.os.Parcelable;

class PaintParcelCreator implements Parcelable.Creator<MyPaint> {

	public MyPaint readFromParcel(Parcel _in) {			
		return new MyPaint(_in);
	}
	
	public MyPaint[] newPaintArray(int size) {
		return new MyPaint[size];
	}
			
	
	@Override
	public MyPaint createFromParcel(Parcel in) {
		
		return readFromParcel(in);
		
	}

	@Override
	public MyPaint[] newArray(int size) {
		
		return newPaintArray(size);
		
	}
	
}
