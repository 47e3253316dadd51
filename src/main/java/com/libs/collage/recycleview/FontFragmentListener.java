/*
 * Opens the text editor for a text item. It builds a new TextEditFragment carrying the data, puts
 * it in the collage container and wires its confirmation back to the activity.
 */
package com.libs.collage.recycleview;

import android.os.Bundle;

import com.libs.collage.text.OnTextUpdateListener;
import com.libs.collage.text.TextData;
import com.libs.collage.text.TextEditFragment;

import shape.collage.maker.photo.editor.collagemaker.photocollage.pictures.pipcamera.R;

class FontFragmentListener implements OnTextUpdateListener {
    final CollageActivity activity;

    FontFragmentListener(CollageActivity activity) {
        this.activity = activity;
    }

    public void onTextUpdated(TextData textData) {
        activity.fontFragment = new TextEditFragment();
        Bundle bundle = new Bundle();
        // The fragment reads the text under the "text_data" key.
        bundle.putSerializable("text_data", textData);
        activity.fontFragment.setArguments(bundle);
        // Replacing in relativeCollage2 with tag "FONT_FRAGMENT" drops any editor already shown
        // there.
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.relativeCollage2, this.activity.fontFragment, "FONT_FRAGMENT").commit();
        // Confirmation goes to the activity's textConfirmListener, which adds the text and removes
        // this fragment.
        this.activity.fontFragment.setListener(this.activity.textConfirmListener);
    }
}
