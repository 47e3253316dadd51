package com.libs.collage.recycleview;

/**
 * One animation frame for CollageView. It reposts itself every `frameDelay` ms until animationStep
 * reaches segmentCount, then restores baseMatrix from savedMatrix.
 */
class AnimationTicker implements Runnable
{
	final CollageView collageView;
	final CollageActivity activity;
	AnimationTicker(CollageView collageView,CollageActivity activity)
	{
		this.collageView=collageView;
		this.activity=activity;
	}
	
	@Override
	public void run() 
    {
        // Converts elapsed time to steps with a minimum of 1, so a late frame skips ahead. For
        // example, 50 ms with stepDuration 16 advances 3 steps. A stepDuration of 0 would
        // divide by zero.
        int delta = (int)((System.nanoTime()-collageView.startTime)/1000000f); 
        int step = delta/collageView.stepDuration;
        if(step<=0)
         step= 1;

        // The first tick advances exactly one step regardless of elapsed time.
        if(collageView.animationStep==0)
         collageView.animationStep++;
        else
         collageView.animationStep=collageView.animationStep+step;

        collageView.applyZoom(collageView.baseMatrix,collageView.progressToDelta(collageView.animationStep));


        boolean haveDelta = true;
        if(collageView.animationStep>=collageView.segmentCount)
         {
         haveDelta = false;
         collageView.animating = false;
         }
        if(haveDelta)
        collageView.postDelayed(this, collageView.frameDelay);
        else
         {
         collageView.baseMatrix.set(collageView.savedMatrix);
         
         }
         ((CollageLayer) collageView. pages.get(collageView.currentPage)).pieces[0].bounds.roundOut(collageView.boundsRect);
         collageView.invalidate(collageView.boundsRect);
        // Resets startTime each tick, so the next delta measures only time since this frame.
        collageView.startTime = System.nanoTime();
    }
}
