// Stand-in for GPUImage's GPUImageHazeFilter: renders no shader (Robolectric has no OpenGL ES),
// only keeps the values set on it.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageHazeFilter extends GPUImageFilter {
    private float distance;
    private float slope;

    public void setDistance(final float distance) {
        this.distance = distance;
    }

    public float getDistance() {
        return distance;
    }

    public void setSlope(final float slope) {
        this.slope = slope;
    }

    public float getSlope() {
        return slope;
    }
}
