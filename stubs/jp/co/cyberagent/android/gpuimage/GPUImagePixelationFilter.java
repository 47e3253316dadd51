// Stand-in for GPUImage's GPUImagePixelationFilter: renders no shader (Robolectric has no OpenGL ES),
// only keeps the values set on it.
package jp.co.cyberagent.android.gpuimage;

public class GPUImagePixelationFilter extends GPUImageFilter {
    private float pixel;

    public void setPixel(final float pixel) {
        this.pixel = pixel;
    }

    public float getPixel() {
        return pixel;
    }
}
