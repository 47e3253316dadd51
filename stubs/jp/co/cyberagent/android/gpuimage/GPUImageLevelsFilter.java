// Stand-in for GPUImage's GPUImageLevelsFilter: renders no shader (Robolectric has no OpenGL ES),
// only keeps the values set on it.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageLevelsFilter extends GPUImageFilter {
    private float min;
    private float mid;
    private float max;

    public void setMin(final float min, final float mid, final float max) {
        this.min = min;
        this.mid = mid;
        this.max = max;
    }

    public float getMin() {
        return min;
    }

    public float getMid() {
        return mid;
    }

    public float getMax() {
        return max;
    }
}
