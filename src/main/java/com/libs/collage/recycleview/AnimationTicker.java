package com.libs.collage.recycleview;

/**
 * One animation frame for CollageView. It reposts itself every `frameDelay` ms until animationStep
 * reaches segmentCount, then restores baseMatrix from savedMatrix.
 */
class AnimationTicker implements Runnable
{
	final CollageView handler;
	final CollageActivity activity;
	AnimationTicker(CollageView handler,CollageActivity activity)
	{
		this.handler=handler;
		this.activity=activity;
	}
	
	@Override
	public void run() 
    {
        // Converts elapsed time to steps with a minimum of 1, so a late frame skips ahead. For
        // example, 50 ms with stepDuration 16 advances 3 steps. A stepDuration of 0 would
        // divide by zero.
        int delta = (int)((System.nanoTime()-handler.startTime)/1000000f); 
        int step = delta/handler.stepDuration;
        if(step<=0)
         step= 1;

        // The first tick advances exactly one step regardless of elapsed time.
        if(handler.animationStep==0)
         handler.animationStep++;
        else
         handler.animationStep=handler.animationStep+step;

        handler.applyZoom(handler.baseMatrix,handler.progressToDelta(handler.animationStep));


        boolean haveDelta = true;
        if(handler.animationStep>=handler.segmentCount)
         {
         haveDelta = false;
         handler.animating = false;
         }
        if(haveDelta)
        handler.postDelayed(this, handler.frameDelay);
        else
         {
         handler.baseMatrix.set(handler.savedMatrix);
         
         }
         ((CollageLayer) handler. pages.get(handler.currentPage)).pieces[0].bounds.roundOut(handler.boundsRect);
         handler.invalidate(handler.boundsRect);
        // Resets startTime each tick, so the next delta measures only time since this frame.
        handler.startTime = System.nanoTime();
    }
}
