// Stand-in for GPUImage's GPUImageHueFilter: renders no shader (Robolectric has no OpenGL ES),
// only keeps the values set on it.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageHueFilter extends GPUImageFilter {
    private float hue;

    public void setHue(final float hue) {
        this.hue = hue;
    }

    public float getHue() {
        return hue;
    }
}
