// Stand-in for GPUImage's GPUImageDissolveBlendFilter: renders no shader (Robolectric has no OpenGL ES),
// only keeps the values set on it.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageDissolveBlendFilter extends GPUImageFilter {
    private float mix;

    public void setMix(final float mix) {
        this.mix = mix;
    }

    public float getMix() {
        return mix;
    }
}
