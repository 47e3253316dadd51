/*
 * Parcelable creator for MyMatrix. createFromParcel and newArray only delegate, to the Parcel
 * constructor and to a plain array allocation with null entries.
 */
package com.libs.cd.fishview;

import android.os.Parcel;
import android.os.Parcelable;

class MyMatrixCreator implements Parcelable.Creator {
    @Override
    public MyMatrix createFromParcel(Parcel source) {
        return readMatrix(source);
    }

    @Override
    public MyMatrix[] newArray(int size) {
        return newMatrixArray(size);
    }

    public MyMatrix readMatrix(Parcel in){
        return new MyMatrix(in);
    }

    public MyMatrix[] newMatrixArray(int size){
        return new MyMatrix[size];
    }


}
