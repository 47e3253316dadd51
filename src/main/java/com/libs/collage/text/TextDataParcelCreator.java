/*
 * Parcelable creator for TextData: createFromParcel builds an instance through the parcel
 * constructor, and newArray returns a TextData array of the given size for the framework.
 */
package com.libs.collage.text;

import android.os.Parcel;
import android.os.Parcelable;

class TextDataParcelCreator implements Parcelable.Creator<TextData> {

	public TextData readFromParcel(Parcel _in) {			
		return new TextData(_in);
	}
	
	public TextData[] newTextDataArray(int size) {
		return new TextData[size];
	}
			
	
	@Override
	public TextData createFromParcel(Parcel in) {
		
		return readFromParcel(in);
		
	}

	@Override
	public TextData[] newArray(int size) {
		
		return newTextDataArray(size);
		
	}
	
}
