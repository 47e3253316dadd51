package com.libs.gallery.saveditem;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.IOException;

/**
 * Store of a picked image: resolves the file path of the uri a picker hands back, then tells its
 * Refreshable to reload.
 */
public class CollageSaveAction {
    /**
     * File path of the last picked image; null until one is resolved.
     */
    public String imagePath;
    final Context context;
    String loadingMessage;
    private Refreshable refreshable;
    private LoadImageTask task;

    public CollageSaveAction(Context context) {
        this.context = context;
    }

    public void setRefreshable(Refreshable refreshable) {
        this.refreshable = refreshable;
    }

    /**
     * Starts resolving the path of the image in a picker's result.
     */
    public void onPickResult(Intent data) {
        task = new LoadImageTask(this);
        task.execute(new Uri[]{data == null ? null : data.getData()});
    }

    /**
     * A file uri gives its path; a content uri the media store's data column.
     */
    String getPathFromUri(Uri uri) throws IOException {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor == null) {
            throw new IOException("No image at " + uri);
        }
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    /**
     * Called by LoadImageTask once imagePath is set. Without a path the user is told so.
     */
    void onImageLoaded(Uri uri) {
        task = null;
        if (imagePath != null) {
            if (refreshable != null) {
                refreshable.refresh();
            }
        } else {
            new AlertDialog.Builder(context).setMessage("Couldn't load the image.")
                    .setNegativeButton("Cancel", new CancelDialogClick(this)).show();
        }
    }

    /**
     * Stops a load still running, so it calls back into no finished activity.
     */
    public void release() {
        if (task != null) {
            task.cancel(true);
            task = null;
        }
    }
}
