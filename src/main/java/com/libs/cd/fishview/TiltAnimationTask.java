package com.libs.cd.fishview;

/**
 * One frame of the mode-switch pulse. It reposts itself every frameDelay ms until stepCount is
 * reached.
 */
class TiltAnimationTask implements Runnable {
    final TiltRenderer outer;

    TiltAnimationTask(TiltRenderer outer) {
        this.outer = outer;
    }

    public void run() {
        boolean keepRunning = true;
        // Elapsed ms divided into 50 ms steps, at least one, so 12 ms frames advance one step
        // each.
        int elapsedTime = (int)((System.nanoTime() - outer.lastFrameTime)/1E6F);
        int numSteps = elapsedTime / outer.frameInterval;
        if(numSteps<=0){numSteps=1;}
        if (outer.animationStep == 0) {
            outer.animationStep++;
        } else {
            outer.animationStep+=numSteps;
        }
        int alpha =  outer.alphaForStep(outer.animationStep);
        outer.animPaint.setAlpha(alpha);
        if (outer.animationStep >= outer.stepCount) {
            keepRunning = false;
            outer.animating = false;
        }
        if (keepRunning) {
            outer.view.postDelayed(this, outer.frameDelay );
        }
        // Frames on the maxAlpha plateau skip invalidation.
        if(alpha!= outer.maxAlpha) {
            outer.view.invalidate();
        }
        outer.lastFrameTime = System.nanoTime();
    }
}
