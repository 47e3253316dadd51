/*
 * When a text edit is confirmed, adds its TextData to the activity's text view, if one exists, and
 * removes the font editing fragment.
 */
package com.libs.collage.pip;

import com.libs.collage.text.OnTextConfirmListener;
import com.libs.collage.text.TextData;

class TextChangeListener implements OnTextConfirmListener {
    final PipActivity activity;

    TextChangeListener(PipActivity pipActivity) {
        activity = pipActivity;
    }

    @Override
    public void onTextConfirmed(TextData data) {
        if (activity.textView != null) {
            activity.textView.addTextData(data);
        }
        // The fragment is removed even when textView is null.
        activity.getSupportFragmentManager().beginTransaction().remove(activity.fontFragment).commit();
    }
}
