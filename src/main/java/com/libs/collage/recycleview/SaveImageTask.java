/*
 * Saves the collage in the background and then opens the saved image. onPreExecute shows a
 * progress dialog. doInBackground records the mode and renders the collage at the activity's
 * output size. onPostExecute closes the dialog and, when a path came back, launches the viewer,
 * tells the activity the save finished and starts a media scan.
 */
package com.libs.collage.recycleview;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;

import com.libs.gallery.saveditem.LargeImageActivity;
import com.libs.cd.task.BaseTask;

import java.io.File;

import shape.collage.maker.photo.editor.collagemaker.photocollage.pictures.pipcamera.R;

class SaveImageTask extends BaseTask {
    ProgressDialog progressDialog;
    final CollageActivity activity;
    int saveMode = 0;
    String savedPath = null;

    SaveImageTask(CollageActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Object doInBackground(Object... params) {
        if (params != null) {
            // Only the first parameter is read; a null array leaves the mode at 0.
            this.saveMode = ((Integer) params[0]).intValue();
        }
        // A null path here means nothing is opened after the task ends.
        this.savedPath = activity.collageView.saveCollage(activity.outputWidth, activity.outputHeight);
        return null;
    }

    @Override
    protected void onPreExecute() {
        this.progressDialog = new ProgressDialog(activity.context);
        this.progressDialog.setMessage("Saving image ...");
        this.progressDialog.show();
    }

    @Override
    @SuppressLint({"UseValueOf"})
    protected void onPostExecute(Object result) {
        try {
            // Errors while closing the dialog are swallowed so the viewer still opens.
            if ((this.progressDialog != null) && (this.progressDialog.isShowing())) {
                this.progressDialog.cancel();
            }
        } catch (Exception ignored) {
        }
        Intent intent = new Intent(activity, LargeImageActivity.class);
        if (this.savedPath != null) {
            // LargeImageActivity reads the image path under this "iimage" key.
            intent.putExtra("iimage", this.savedPath);
            intent.putExtra("folder", activity.getString(R.string.saved_name));
            intent.putExtra("should_show_ads", false);
            intent.putExtra("show_inter_ad", false);
            // Request code 1543 marks this launch in the activity's result callback.
            activity.startActivityForResult(intent, 1543);
            activity.onSaveFinished();
            new MediaScanClient(activity, activity.getApplicationContext(), new File(this.savedPath), new Integer(0).toString());
        }
    }
}
