// Stand-in for GPUImage's GPUImageToonFilter: renders no shader (Robolectric has no OpenGL ES),
// so it only names the filter.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageToonFilter extends GPUImage3x3TextureSamplingFilter {
}
