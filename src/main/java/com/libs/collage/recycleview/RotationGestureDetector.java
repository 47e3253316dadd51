/*
 * Turns two-finger touch events into a rotation angle for a RotationListener. onTouchEvent must
 * receive every MotionEvent of the gesture. The first pointer id is captured on ACTION_DOWN. The
 * second id, together with both start positions, is captured on ACTION_POINTER_DOWN. Each usable
 * ACTION_MOVE computes the angle between the start line and the current line through the two
 * pointers, stores it and calls the listener, which reads it via getAngle.
 */
package com.libs.collage.recycleview;

import android.view.MotionEvent;

public class RotationGestureDetector {
    /**
     * Start positions are sampled once per second-finger press; angle holds the last computed
     * rotation in degrees.
     */
    private float firstStartX, firstStartY, secondStartX, secondStartY, angle;
    private int firstPointerId;
    private int secondPointerId;

    private RotationListener listener;

    /**
     * Returns, in degrees, the angle of the line from (firstX, firstY) to (centerX, centerY) minus
     * the angle of the line from (firstLatestX, firstLatestY) to (secondX, secondY).
     */
    private float angleBetween(float centerX, float centerY, float firstX, float firstY,
                               float secondX, float secondY, float firstLatestX, float firstLatestY) {

        float angle1 = (float) Math.atan2((centerY - firstY), (centerX - firstX));
        float angle2 = (float) Math.atan2((secondY - firstLatestY), (secondX - firstLatestX));

        // Difference of both line angles in degrees, kept within [-180, 180]
        float angle1temp = (float) Math.toDegrees(angle1 - angle2) % 360;
        // For example, a raw difference of 190 is reported as -170, and -200 is reported as 160.
        if(angle1temp < -180.f) {
          angle1temp += 360.f;
        }
        if(angle1temp > 180.f) {
          angle1temp -= 360.f;
        }

        return angle1temp;
    }

    public RotationGestureDetector(RotationListener listener) {
        this.listener = listener;
        firstPointerId = -1;
        secondPointerId = -1;
    }

    public float getAngle() {
        return angle;
    }

    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) 
        {
            case MotionEvent.ACTION_DOWN :{
                firstPointerId = event.getPointerId(event.getActionIndex());
            break;
        } 
            case MotionEvent.ACTION_UP :{
                // Only the first id is cleared here; the second is cleared by ACTION_POINTER_UP or
                // ACTION_CANCEL.
                firstPointerId = -1;
            break;
        } 
            case MotionEvent.ACTION_MOVE :{
                // Moves before a second finger lands, or after it lifts, are ignored.
                if (firstPointerId == -1 || secondPointerId == -1) {
            break;
        } 
                int firstIndex = event.findPointerIndex(firstPointerId);
                int secondIndex = event.findPointerIndex(secondPointerId);
                int pointerCount = event.getPointerCount();
                // Skips the event if either pointer id is absent from this event.
                if (!((firstIndex >= 0 && firstIndex < pointerCount) && 
                                        (secondIndex >= 0 && secondIndex < pointerCount))) {
            break;
        } 
                float firstX = event.getX(event.findPointerIndex(firstPointerId));
                float firstY = event.getY(event.findPointerIndex(firstPointerId));
                // If the second finger started directly right of the first and is now directly
                // below it (screen y grows downward), the start line is at 0 degrees and the
                // current line at 90, giving -90.
                angle = angleBetween(secondStartX, secondStartY, firstStartX, firstStartY,
                        event.getX(event.findPointerIndex(secondPointerId)),
                        event.getY(event.findPointerIndex(secondPointerId)), firstX, firstY);
                
                if (listener != null) { 
                    listener.onRotation(this);
                }
            break;
        } 
            case MotionEvent.ACTION_POINTER_DOWN :{
                // The pointer that just went down becomes the second; a third finger would replace
                // it and reset both start positions.
                secondPointerId = event.getPointerId(event.getActionIndex());
                int idx1 = event.findPointerIndex(firstPointerId);
                int idx2 = event.findPointerIndex(secondPointerId);
                int pc = event.getPointerCount();
                if (!((idx1 >= 0 && idx1 < pc) && (idx2 >= 0 && idx2 < pc))) {
                    // Invalid pointer pair: drop the second pointer
                    secondPointerId = -1;
            break;
        } 
                firstStartX = event.getX(idx1);
                firstStartY = event.getY(idx1);
                secondStartX = event.getX(idx2);
                secondStartY = event.getY(idx2);
            break;
        } 
            case MotionEvent.ACTION_CANCEL :{
                firstPointerId = -1;
                secondPointerId = -1;
            break;
        } 
            case MotionEvent.ACTION_POINTER_UP :{
                // Any lifted pointer that is not the last clears the second id, even when it was
                // the first finger, so rotation stops until another finger lands.
                secondPointerId = -1;
            break;
        }
        }
        // Every event is reported as consumed.
        return true;
    }

}
