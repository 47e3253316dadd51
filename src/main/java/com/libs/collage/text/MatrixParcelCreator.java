/*
 * Parcelable creator for MyMatrix: createFromParcel and newArray delegate to public helpers that
 * build one matrix from a parcel or a typed array of the given size.
 */
package com.libs.collage.text;

import com.libs.sticker.MyMatrix;

import android.os.Parcel;
import android.os.Parcelable;

class MatrixParcelCreator implements
		Parcelable.Creator<MyMatrix> {

	public MyMatrix readFromParcel(Parcel _in) {			
		return new MyMatrix(_in);
	}
	
	public MyMatrix[] newMatrixArray(int s)
	{
		return new MyMatrix[s];
	}
			
	
	@Override
	public MyMatrix createFromParcel(Parcel in) {
		
		return readFromParcel(in);
		
	}

	@Override
	public MyMatrix[] newArray(int size) {
		
		return newMatrixArray(size);
		
	}
	
}
