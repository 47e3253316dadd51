// Stand-in for GPUImage's GPUImageExposureFilter: renders no shader (Robolectric has no OpenGL ES),
// only keeps the values set on it.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageExposureFilter extends GPUImageFilter {
    private float exposure;

    public void setExposure(final float exposure) {
        this.exposure = exposure;
    }

    public float getExposure() {
        return exposure;
    }
}
