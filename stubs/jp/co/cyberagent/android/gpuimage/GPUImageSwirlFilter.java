// Stand-in for GPUImage's GPUImageSwirlFilter: renders no shader (Robolectric has no OpenGL ES),
// only keeps the values set on it.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageSwirlFilter extends GPUImageFilter {
    private float angle;

    public void setAngle(final float angle) {
        this.angle = angle;
    }

    public float getAngle() {
        return angle;
    }
}
