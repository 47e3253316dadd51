/*
 * Adds confirmed text to the collage. It creates the text layer on first use, then removes the
 * editing fragment.
 */
package com.libs.collage.recycleview;

import com.libs.collage.text.OnTextConfirmListener;
import com.libs.collage.text.TextData;

class TextUpdateListener implements OnTextConfirmListener {
    final CollageActivity activity;

    TextUpdateListener(CollageActivity activity) {
        this.activity = activity;
    }

    public void onTextConfirmed(TextData textData) {
        // The text layer is created lazily, only when the first text is confirmed.
        if (activity.textLayer == null) {
            this.activity.createTextLayer();
        }
        activity.textLayer.addTextData(textData);
        this.activity.getSupportFragmentManager().beginTransaction().remove(this.activity.fontFragment).commit();
    }
}
