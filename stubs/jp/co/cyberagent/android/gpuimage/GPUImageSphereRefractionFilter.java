// Stand-in for GPUImage's GPUImageSphereRefractionFilter: renders no shader (Robolectric has no OpenGL ES),
// only keeps the values set on it.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageSphereRefractionFilter extends GPUImageFilter {
    private float radius;

    public void setRadius(final float radius) {
        this.radius = radius;
    }

    public float getRadius() {
        return radius;
    }
}
