// Stand-in for GPUImage's GPUImageBulgeDistortionFilter: renders no shader (Robolectric has no OpenGL ES),
// so it only names the filter.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageBulgeDistortionFilter extends GPUImageFilter {
}
