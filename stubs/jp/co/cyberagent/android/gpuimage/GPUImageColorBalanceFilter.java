// Stand-in for GPUImage's GPUImageColorBalanceFilter: renders no shader (Robolectric has no OpenGL ES),
// only keeps the values set on it.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageColorBalanceFilter extends GPUImageFilter {
    private float[] midtones;

    public void setMidtones(final float[] midtones) {
        this.midtones = midtones;
    }

    public float[] getMidtones() {
        return midtones;
    }
}
