/*
 * Callbacks fired by the tilt screen's save and reset buttons.
 */
package com.libs.cd.fishview;

public interface TiltListener {
	public void onContextSelected(TiltContext context);
    public void onReset();
}
