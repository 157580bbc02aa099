/*
 * Sends a list item's file to another app through the system share chooser. Taps that come within
 * one second of the last accepted tap on any row of the same adapter are ignored.
 */
package app.video.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;

public class ShareClickListener implements View.OnClickListener {

    public final VideoListAdapter adapter;
    public final int position;

    public ShareClickListener(VideoListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // mis-clicking prevention, using threshold of 1000 ms
        if (SystemClock.elapsedRealtime() - adapter.lastClickTime < 1000){
            return;
        }
        // Only accepted taps update the timestamp. After a tap at 5000 ms, a tap at 5600 ms is
        // dropped and one at 6100 ms goes through.
        adapter.lastClickTime = SystemClock.elapsedRealtime();


        Context context  = adapter.context ;
        String downloadFilePath= adapter.items.get(position).path ;


        File fileShare=new File(downloadFilePath);
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("video/*");
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        Uri shareVideo;
        // Above API 23 a FileProvider content URI is used, and its authority must match a provider
        // registered for this app. The read-grant flag lets the receiving app open that URI. Older
        // versions pass a plain file URI.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            shareVideo = FileProvider.getUriForFile(
                    context,
                    "download.video.downloader.free.provider",
                    fileShare);
        } else shareVideo = Uri.fromFile(fileShare);

        shareIntent.putExtra(Intent.EXTRA_STREAM, shareVideo);
        try {
            context.startActivity(Intent.createChooser(shareIntent, "Share File "));
        } catch (ActivityNotFoundException e) {
            // no application can handle the video file
            Toast.makeText(context, "No app to read Video File", Toast.LENGTH_SHORT).show();
        }

    }
}
