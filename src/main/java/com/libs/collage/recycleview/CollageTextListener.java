/*
 * Writes text-editing results back into fields of a CollageActivity. On change it stores the new
 * text list; on both change and cancel it marks text as on the canvas, removes the text layer view
 * and asks the collage view to redraw.
 */
package com.libs.collage.recycleview;

import android.widget.RelativeLayout;

import com.libs.collage.text.TextData;
import com.libs.collage.text.TextListListener;

import java.util.ArrayList;

import shape.collage.maker.photo.editor.collagemaker.photocollage.pictures.pipcamera.R;

class CollageTextListener implements TextListListener {

    final CollageActivity collageActivity;

    CollageTextListener(CollageActivity collageActivity) {
        this.collageActivity = collageActivity;
    }

    @Override
    public void onTextsCancelled() {
        collageActivity.textOnCanvas = true;
        collageActivity.collageContainer.removeView(collageActivity.textLayer);
        collageActivity.collageView.postInvalidate();
    }

    @Override
    public void onTextsChanged(ArrayList textDataList) {
        for (TextData textData : (ArrayList<TextData>) textDataList) {
            // Every text gets the collage view's current text matrix before the list is stored.
            textData.setMatrix(collageActivity.collageView.textMatrix);
        }
        collageActivity.textList = textDataList;
        collageActivity.textOnCanvas = true;
        // The container may not have been looked up yet, so it is fetched by id here; the removal
        // below needs a view to act on.
        if (collageActivity.collageContainer == null) {
            collageActivity.collageContainer = (RelativeLayout) collageActivity.findViewById(R.id.relativeCollage1);
        }
        collageActivity.collageContainer.removeView(collageActivity.textLayer);
        collageActivity.collageView.postInvalidate();
    }

}
