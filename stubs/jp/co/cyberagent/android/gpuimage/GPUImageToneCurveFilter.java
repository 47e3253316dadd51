// Stand-in for GPUImage's GPUImageToneCurveFilter: renders no shader (Robolectric has no OpenGL ES),
// so it only names the filter.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageToneCurveFilter extends GPUImageFilter {
}
