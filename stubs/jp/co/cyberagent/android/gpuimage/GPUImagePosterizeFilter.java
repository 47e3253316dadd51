// Stand-in for GPUImage's GPUImagePosterizeFilter: renders no shader (Robolectric has no OpenGL ES),
// only keeps the values set on it.
package jp.co.cyberagent.android.gpuimage;

public class GPUImagePosterizeFilter extends GPUImageFilter {
    private int colorLevels;

    public void setColorLevels(final int colorLevels) {
        this.colorLevels = colorLevels;
    }

    public int getColorLevels() {
        return colorLevels;
    }
}
