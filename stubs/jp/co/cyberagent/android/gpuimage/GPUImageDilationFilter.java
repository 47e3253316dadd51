// Stand-in for GPUImage's GPUImageDilationFilter: renders no shader (Robolectric has no OpenGL ES),
// so it only names the filter.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageDilationFilter extends GPUImageFilter {
}
