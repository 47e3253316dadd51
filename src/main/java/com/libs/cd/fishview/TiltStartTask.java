/*
 * Posted by TiltView to start the renderer's fade animation once the view's queue runs it.
 */
package com.libs.cd.fishview;

class TiltStartTask implements Runnable {
    final TiltView view;

    TiltStartTask(TiltView view) {
        this.view = view;
    }

    public void run() {
        view.renderer.startAnimation();
    }
}
