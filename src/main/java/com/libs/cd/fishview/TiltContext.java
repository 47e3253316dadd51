/*
 * Holds one tilt setting: a mode, the bitmap size, a transform matrix and two gradient shaders
 * built for that mode, with no shaders for NONE. The renderer masks with primaryShader at rest and
 * with secondaryShader while touching or animating. applyMatrix pushes the matrix into both
 * shaders, so the gradients follow the user's gestures. A context can be copied, or parcelled as
 * width, height, matrix and mode, with the transient shaders rebuilt on read.
 */
package com.libs.cd.fishview;

import android.graphics.LinearGradient;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class TiltContext implements Parcelable, Serializable {

	transient Shader primaryShader;

	transient Shader secondaryShader;
	public TiltMode mode;
	MyMatrix matrix;
	int width;
	int height;

	public TiltContext(TiltMode mode, int width, int height) {
		this.mode = mode;
		// reset makes the new matrix start as the identity transform.
		matrix = new MyMatrix(matrix);
		matrix.reset();
		this.width = width;
		this.height = height;
		if (mode == TiltMode.LINEAR) {
			primaryShader = createLinearFadeShader(height);
			secondaryShader = createLinearMaskShader(height);
		} else if (mode == TiltMode.RADIAL) {
			primaryShader = createRadialFadeShader(width, height);
			secondaryShader = createRadialMaskShader(width, height);
		} else {
			primaryShader = null;
			secondaryShader = null;
		}
	}

	public static LinearGradient createLinearFadeShader(int height) {

		// Stops are fractions of the height. Because the renderer draws this with DST_IN, the
		// alpha at each stop sets how much blur survives: full at the top and bottom edges, none
		// between about 0.44 and 0.56 of the height, leaving a clear horizontal band.
		return new LinearGradient(0, 0, 0, height, new int[] { 0xFF00FF00,
				0xFF00FF00, 0xB300FF00, 0x0000FF00, 0x0000FF00, 0xB300FF00,
				0xFF00FF00, 0xFF00FF00 }, new float[] { 0.0f, 0.055555556f,
				0.3148148f, 0.4351852f, 0.5648148f, 0.6851852f,
				0.9444444f, 1.0f }, Shader.TileMode.CLAMP);

	}

	public static RadialGradient createRadialFadeShader(int width, int height) {

		// Example: 800 x 600 gives center (400, 300) and radius 0.555 x 600 = 333. Alpha stays
		// zero out to about a tenth of that radius, so the middle stays clear.
		return new RadialGradient(width / 2, height / 2,
				0.555f * Math.min(width, height), new int[] { 0x0000FF00,
						0x0000FF00, 0x8000FF00, 0xFF00FF00 }, new float[] {
						0.0f,  0.10309278f, 0.30927834f,
					 1.0f }, Shader.TileMode.CLAMP);

	}

	public static LinearGradient createLinearMaskShader(int height) {

		return new LinearGradient(0, 0, 0, height, new int[] { 0xFF00FF00,
				0xCC00FF00, 0x0000FF00, 0x0000FF00, 0xCC00FF00, 0xFF00FF00 },
				new float[] { 0.0f, 0.3148148f, 0.4351852f, 0.5648148f,
						0.6851852f, 1.0f }, Shader.TileMode.CLAMP);

	}

	public static RadialGradient createRadialMaskShader(int width, int height) {

		float radius;
		// The radius is the square root of 0.077 times the area. For example, 800 x 600 gives
		// sqrt(36960), about 192. A zero or negative side falls back to 250.
		if (width > 0 && height > 0) {
			float area = (height * width) * 0.077f;
			radius = (float) Math.sqrt(area);
		} else {
			radius = 250.0f;
		}

		return new RadialGradient(width / 2, height / 2,
				radius, new int[] { 0x0000FF00,
						0x0000FF00,  0xFF00FF00 }, new float[] { 0.0f,
						 0.34f,  1.0f }, Shader.TileMode.CLAMP);

	}

	public TiltContext(TiltContext other) {
		// The shaders are shared with other rather than rebuilt, so applyMatrix on either context
		// moves the same shader objects. The matrix is a separate copy.
		this.primaryShader = other.primaryShader;
		this.secondaryShader = other.secondaryShader;
		this.mode = other.mode;
		this.matrix = new MyMatrix(other.matrix);
		this.width = other.width;
		this.height = other.height;
	}

	public void applyMatrix() {
		if (primaryShader != null)
			primaryShader.setLocalMatrix(matrix);
		if (secondaryShader != null)
			secondaryShader.setLocalMatrix(matrix);
	}

	/**
	 * value indexes TiltFragment's mode buttons: 0 none, 1 radial, 2 linear. This order differs
	 * from the ordinal order. Parcelling writes the ordinal, then value.
	 */
	public enum TiltMode implements Parcelable {
		LINEAR(2), NONE(0), RADIAL(1);

		private TiltMode(int value) {
			this.value = value;
		}

		private int value = 0;

		public int getValue() {
			return value;
		}

		public void setValue(int value) {
			this.value = value;
		}

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.ordinal());
            dest.writeInt(value);
        }
		public static final Parcelable.Creator CREATOR = new TiltModeCreator();

    }

    @Override
    public int describeContents() {
    return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the Parcel constructor: width, height, matrix, mode.
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeParcelable(matrix,flags);
        dest.writeParcelable(mode,flags);
    }
    public static final Parcelable.Creator CREATOR = new TiltContextCreator();

    public TiltContext(Parcel in) {
    width = in.readInt();
    height = in.readInt();
    matrix = (MyMatrix) in.readParcelable(MyMatrix.class.getClassLoader());
    mode = (TiltContext.TiltMode) in.readParcelable(TiltMode.class.getClassLoader());
    // For NONE both shaders stay null. applyMatrix then moves any rebuilt shaders to the restored
    // matrix.
    if(mode==TiltMode.LINEAR) {
        primaryShader = TiltContext.createLinearFadeShader(height);
        secondaryShader = TiltContext.createLinearMaskShader(height);
    } else if(mode == TiltMode.RADIAL) {
        primaryShader = TiltContext.createRadialFadeShader(width,height);
        secondaryShader = TiltContext.createRadialMaskShader(width,height);
    }
    applyMatrix();
    }
}
