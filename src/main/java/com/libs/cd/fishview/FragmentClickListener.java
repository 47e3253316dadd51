/*
 * Routes clicks from the tilt screen's buttons to the fragment. The three mode buttons switch the
 * renderer's mode and highlight the matching button. One image button hands the renderer's current
 * context to the fragment's listener, and another asks that listener to reset. Both listener calls
 * are skipped while no listener is set.
 */
package com.libs.cd.fishview;

import android.view.View;

import shape.collage.maker.photo.editor.collagemaker.photocollage.pictures.pipcamera.R;

class FragmentClickListener implements View.OnClickListener {
    final TiltFragment fragment;
    FragmentClickListener(TiltFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View button) {
        // Ids matched by no branch are ignored.
        int buttonId = button.getId();
        if(buttonId == R.id.btnCartoon1) {
            fragment.tiltView.renderer.setMode(TiltContext.TiltMode.NONE);
            fragment.highlightMode(TiltContext.TiltMode.NONE);
        } else if(buttonId == R.id.btnCartoon2) {
            fragment.tiltView.renderer.setMode(TiltContext.TiltMode.RADIAL);
            fragment.highlightMode(TiltContext.TiltMode.RADIAL);
        } else if(buttonId == R.id.btnCartoon3) {
            fragment.tiltView.renderer.setMode(TiltContext.TiltMode.LINEAR);
            fragment.highlightMode(TiltContext.TiltMode.LINEAR);
        } else if (buttonId == R.id.ibCartoon2) {
            if (fragment.listener != null) {
                fragment.listener.onContextSelected(fragment.tiltView.renderer.currentContext);
            }
        } else if (buttonId == R.id.ibCartoon) {
            if (fragment.listener != null) {
                fragment.listener.onReset();
            }
        }

    }
}
