/*
 * Builds one DownloadManager request for a URL and enqueues it; the system carries out the
 * transfer and shows the notification, and the returned download id is not kept.
 */
package app.download.api;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

/**
 * Hands a file to the platform DownloadManager, into the public Downloads folder.
 */
public class Downloader {

    /**
     * Saves url as Download/dirPath/fileName, with a visible notification, scanned by the media
     * scanner so the Downloads tab finds it.
     */
    public static void download(String url, String dirPath, Context context, String fileName) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // dirPath and fileName are joined with no separator, so dirPath must end with a slash:
        // "Videos/" and "clip.mp4" give Download/Videos/clip.mp4.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, dirPath + fileName);
        request.allowScanningByMediaScanner();
        ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
    }
}
