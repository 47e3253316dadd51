/*
 * Opens a new text editing fragment for a chosen TextData, passing it in the arguments under
 * text_data and placing it in relPip2 with the tag FONT_FRAGMENT.
 */
package com.libs.collage.pip;

import android.os.Bundle;

import com.libs.collage.text.OnTextUpdateListener;
import com.libs.collage.text.TextData;
import com.libs.collage.text.TextEditFragment;

import shape.collage.maker.photo.editor.collagemaker.photocollage.pictures.pipcamera.R;

class TextFragmentListener implements OnTextUpdateListener {
    final PipActivity activity;

    TextFragmentListener(PipActivity pipActivity) {
        activity = pipActivity;
    }

    @Override
    public void onTextUpdated(TextData data) {
        activity.fontFragment = new TextEditFragment();
        Bundle bundle = new Bundle();
        // putSerializable requires TextData to be Serializable.
        bundle.putSerializable("text_data", data);
        activity.fontFragment.setArguments(bundle);
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.relPip2, activity.fontFragment, "FONT_FRAGMENT").commit();
        // fontFragment is kept on the activity so that TextChangeListener can remove this same
        // instance once the text is confirmed.
        activity.fontFragment.setListener(activity.fontListener);
    }
}
