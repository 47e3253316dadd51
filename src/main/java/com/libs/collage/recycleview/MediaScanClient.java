/*
 * Adds one saved file to the media index. The constructor connects a MediaScannerConnection, the
 * scan request is sent once the connection reports ready, and the connection is closed when the
 * scan completes.
 */
package com.libs.collage.recycleview;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

import java.io.File;

final class MediaScanClient implements MediaScannerConnection.MediaScannerConnectionClient {
    final CollageActivity activity;
    private String filePath;
    private MediaScannerConnection scanner;
    private String mimeType;

    public MediaScanClient(CollageActivity activity, Context context, File file, String mimeType) {
        this.activity = activity;
        filePath = file.getAbsolutePath();
        scanner = new MediaScannerConnection(context, this);
        scanner.connect();
    }

    public void onMediaScannerConnected() {
        // Scanning before this callback would fail, so the request waits for the connection.
        scanner.scanFile(filePath, mimeType);
    }

    public void onScanCompleted(String path, Uri uri) {
        // Disconnecting here keeps the service bound only for one scan.
        scanner.disconnect();
    }
}
