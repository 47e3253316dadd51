// Stand-in for GPUImage's GPUImageGammaFilter: renders no shader (Robolectric has no OpenGL ES),
// only keeps the values set on it.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageGammaFilter extends GPUImageFilter {
    private float gamma;

    public void setGamma(final float gamma) {
        this.gamma = gamma;
    }

    public float getGamma() {
        return gamma;
    }
}
