/*
 * Runs one frame of the renderer's fade animation and reposts itself on the view until stepCount
 * is reached, then clears renderer.animating. Each frame advances animationStep by the whole
 * frameInterval periods elapsed since the previous frame, at least one, and sets animPaint's alpha
 * from alphaForStep.
 */
package com.libs.cd.fishview;

class TiltAnimationTask implements Runnable {
    final TiltRenderer renderer;

    TiltAnimationTask(TiltRenderer renderer) {
        this.renderer = renderer;
    }

    public void run() {
        boolean keepRunning = true;
        int elapsedTime = (int)((System.nanoTime() - renderer.lastFrameTime)/1E6F);
        // Example: 120 ms elapsed with frameInterval 50 gives 2 steps, and 30 ms gives 0, which is
        // raised to 1.
        int numSteps = elapsedTime / renderer.frameInterval;
        if(numSteps<=0){numSteps=1;}
        if (renderer.animationStep == 0) {
            renderer.animationStep++;
        } else {
            renderer.animationStep+=numSteps;
        }
        int alpha =  renderer.alphaForStep(renderer.animationStep);
        renderer.animPaint.setAlpha(alpha);
        if (renderer.animationStep >= renderer.stepCount) {
            keepRunning = false;
            renderer.animating = false;
        }
        if (keepRunning) {
            renderer.view.postDelayed(this, renderer.frameDelay );
        }
        if(alpha!= renderer.maxAlpha) {
            renderer.view.invalidate();
        }
        renderer.lastFrameTime = System.nanoTime();
    }
}
