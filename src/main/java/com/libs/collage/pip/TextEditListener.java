/*
 * Ends a text editing session. On change, each text gets the activity's transform matrix and the
 * list becomes what the canvas draws; on cancel, the old list stays. Either way, the text overlay
 * view is removed and the canvas redrawn.
 */
package com.libs.collage.pip;

import android.widget.RelativeLayout;

import com.libs.collage.text.TextData;
import com.libs.collage.text.TextListListener;

import java.util.ArrayList;
import java.util.Iterator;

import shape.collage.maker.photo.editor.collagemaker.photocollage.pictures.pipcamera.R;

class TextEditListener implements TextListListener {
    final PipActivity activity;

    TextEditListener(PipActivity pipActivity) {
        activity = pipActivity;
    }

    @Override
    public void onTextsCancelled() {
        // pipContainer must already be set here; unlike onTextsChanged, this method does not
        // look it up.
        activity.showText = true;
        activity.pipContainer.removeView(activity.textView);
        activity.pipView.postInvalidate();
    }

    @Override
    public void onTextsChanged(ArrayList textList) {
        Iterator iterator = textList.iterator();

        while (iterator.hasNext()) {
            TextData textStyle = (TextData) iterator.next();
            if (textStyle != null) {
                // Null entries are skipped here, and every other entry gets the shared
                // transformMatrix.
                textStyle.setMatrix(activity.transformMatrix);
            }
        }

        activity.textData = textList;
        // With showText true, onDraw draws textData again.
        activity.showText = true;
        if (activity.pipContainer == null) {
            activity.pipContainer = (RelativeLayout) activity.findViewById(R.id.relPip);
        }

        activity.pipContainer.removeView(activity.textView);
        // postInvalidate schedules the redraw and may be called from any thread.
        activity.pipView.postInvalidate();
    }
}
