/*
 * Click handler that finishes the ExitActivity it was built with, returning to the activity
 * beneath it.
 */
package shape.collage.maker.photo.editor.collagemaker.photocollage.pictures.pipcamera;

import android.view.View;

class ExitFinishListener implements View.OnClickListener {
    final ExitActivity act;
    ExitFinishListener(ExitActivity activity) {
        act = activity;
    }
    @Override
    public void onClick(View v) {
        act.finish();
    }
}
