package com.libs.cd.fishview;

/**
 * Starts the renderer's pulse once, posted from the TiltView constructor.
 */
class TiltStartTask implements Runnable {
    final TiltView outer;

    TiltStartTask(TiltView outer) {
        this.outer = outer;
    }

    public void run() {
        outer.renderer.startAnimation();
    }
}
