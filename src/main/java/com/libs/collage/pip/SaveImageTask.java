/*
 * Runs saveImage off the main thread behind a progress dialog, then passes the resulting path, or
 * null on failure, to PipActivity.openLargeImage on the main thread.
 */
package com.libs.collage.pip;

import android.app.ProgressDialog;
import android.os.AsyncTask;

class SaveImageTask extends AsyncTask {
    final PipActivity activity;
    ProgressDialog progressDialog;
    int saveMode;
    String savedPath;

    SaveImageTask(PipActivity pipActivity) {
        activity = pipActivity;
        saveMode = 0;
        savedPath = null;
    }

    @Override
    protected Object doInBackground(Object... params) {
        if (params != null) {
            saveMode = ((Integer) params[0]).intValue();
        }
        savedPath = activity.pipView.saveImage();
        return null;
    }

    @Override
    protected void onPostExecute(Object result) {
        try {
            // Any exception while cancelling the dialog is dropped, so openLargeImage still runs.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.cancel();
            }
        } catch (Exception ignored) {
        }
        activity.openLargeImage(savedPath);
    }

    @Override
    protected void onPreExecute() {
        progressDialog = new ProgressDialog(activity.context);
        progressDialog.setMessage("Saving image ...");
        progressDialog.show();
    }
}
