// Stand-in for GPUImage's GPUImageCrosshatchFilter: renders no shader (Robolectric has no OpenGL ES),
// only keeps the values set on it.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageCrosshatchFilter extends GPUImageFilter {
    private float crossHatchSpacing;
    private float lineWidth;

    public void setCrossHatchSpacing(final float crossHatchSpacing) {
        this.crossHatchSpacing = crossHatchSpacing;
    }

    public float getCrossHatchSpacing() {
        return crossHatchSpacing;
    }

    public void setLineWidth(final float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public float getLineWidth() {
        return lineWidth;
    }
}
