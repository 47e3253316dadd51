/*
 * Resolves a file path for an image uri off the UI thread and hands it back to its owner.
 * onPreExecute shows a loading dialog with the owner's loading text. doInBackground resolves the
 * path through the owner. onPostExecute stores the path on the owner, reports the uri and
 * dismisses the dialog.
 */
package com.libs.gallery.saveditem;

import android.app.ProgressDialog;
import android.net.Uri;

import com.libs.cd.task.BaseAsyncTask;

import java.io.IOException;

import shape.collage.maker.photo.editor.collagemaker.photocollage.pictures.pipcamera.R;

class LoadImageTask extends BaseAsyncTask {
    String loadedPath;
    ProgressDialog progressDialog;
    final CollageSaveAction owner;
    Uri uri;

    LoadImageTask(CollageSaveAction owner) {
        this.owner = owner;
    }

    @Override
    protected Object doInBackground(Object... params) {
        return loadImage((Uri[]) params);
    }

    /**
     * A null argument array reuses the uri from an earlier run. An IOException is printed and
     * leaves loadedPath unchanged.
     */
    protected Void loadImage(Uri... uris) {
        // a path is resolved for the handed-in uri
        if (uris != null) {
            // Only the first uri is used.
            this.uri = uris[0];
            if (this.uri != null) {
                try {
                    this.loadedPath = owner.getPathFromUri(this.uri);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else if (this.uri != null) {
            try {
                this.loadedPath = owner.getPathFromUri(this.uri);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }


    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        this.owner.loadingMessage = this.owner.context.getString(R.string.load_dialog);
        try {
            this.progressDialog = new ProgressDialog(this.owner.context);
            this.progressDialog.setMessage(this.owner.loadingMessage);
            this.progressDialog.show();
            return;
        } catch (Exception e) {

        }
    }

    @Override
    protected void onPostExecute(Object result) {
        finishLoad((Void) result);
    }

    protected void finishLoad(Void result) {
        super.onPostExecute(result);
        // The path is stored before onImageLoaded runs so the callback can read it.
        this.owner.imagePath = this.loadedPath;
        this.owner.onImageLoaded(this.uri);
        try {
            // The dialog is null if creating it failed, so errors here are swallowed.
            this.progressDialog.dismiss();
            return;
        } catch (Exception e) {
            return;
        }

    }

}
