// Stand-in for GPUImage's GPUImageHighlightShadowFilter: renders no shader (Robolectric has no OpenGL ES),
// only keeps the values set on it.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageHighlightShadowFilter extends GPUImageFilter {
    private float shadows;
    private float highlights;

    public void setShadows(final float shadows) {
        this.shadows = shadows;
    }

    public float getShadows() {
        return shadows;
    }

    public void setHighlights(final float highlights) {
        this.highlights = highlights;
    }

    public float getHighlights() {
        return highlights;
    }
}
