/*
 * A Matrix that can travel in a Parcel as its nine float values: writeToParcel writes them, and
 * CREATOR reads them back through the Parcel constructor.
 */
package com.libs.cd.fishview;

import android.graphics.Matrix;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class MyMatrix extends Matrix implements Parcelable, Serializable {
    public MyMatrix(Matrix src) {
        super(src);
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        float[] values = new float[9];
        getValues(values);
        dest.writeFloatArray(values);
    }

    public static final Creator CREATOR = new MyMatrixCreator();

    public MyMatrix(Parcel in) {
        // Reads back the nine values in the same order writeToParcel wrote them.
        float[] values = new float[9];
        in.readFloatArray(values);
        setValues(values);
    }
}
