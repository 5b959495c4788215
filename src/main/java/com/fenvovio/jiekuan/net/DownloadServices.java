/*
 * Queues a single file download with Android's DownloadManager, which fetches it in the background
 * and keeps a notification after it finishes.
 */
package com.fenvovio.jiekuan.net;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

public class DownloadServices {
    private final Context mContext;

    public DownloadServices(Context context) {
        mContext = context;
    }

    /**
     * Hands the file to the system's DownloadManager, saved in the public downloads folder under
     * the URL's file name.
     */
    public void down_file(String url) {
        Uri uri = Uri.parse(url);
        // enqueue only queues the request and returns its id, so down_file returns before any data
        // arrives.
        DownloadManager.Request request = new DownloadManager.Request(uri)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, uri.getLastPathSegment());
        // mContext is used only to look up this system service.
        DownloadManager downloadManager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
        downloadManager.enqueue(request);
    }
}
