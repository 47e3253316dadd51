// Stand-in for GPUImage's GPUImageRGBFilter: renders no shader (Robolectric has no OpenGL ES),
// only keeps the values set on it.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageRGBFilter extends GPUImageFilter {
    private float red;

    public void setRed(final float red) {
        this.red = red;
    }

    public float getRed() {
        return red;
    }
}
