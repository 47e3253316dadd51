// Stand-in for GPUImage's GPUImageFilter: renders no shader (Robolectric has no OpenGL ES); the
// base every filter stand-in extends.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageFilter {
}
