/*
 * Handles a tap on a grid item's share button: after a one-second debounce it builds a SEND intent
 * with a share message and a URI for the item's file, then opens the system chooser so the user
 * picks the target app.
 */
package app.video.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.view.View;

import androidx.core.content.FileProvider;

import download.video.downloader.free.R;

import java.io.File;

public class ShareClickListener2 implements View.OnClickListener {
    public final VideoAdapter adapter;
    public final int position;

    public ShareClickListener2(VideoAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // ignore clicks within a second of the last one
        if (SystemClock.elapsedRealtime() - adapter.lastClickTime < 1000) {
            return;
        }
        // The timestamp lives on the adapter, so all share listeners of one adapter use a single
        // debounce window.
        adapter.lastClickTime = SystemClock.elapsedRealtime();
        Context context = adapter.context;

        String key = adapter.videos.get(position).path;

        File myFile = new File(key);

        Intent shareIntent = new Intent();
        shareIntent.setAction("android.intent.action.SEND");
        shareIntent.setType("*/*");
        shareIntent.putExtra("android.intent.extra.TEXT", context.getResources().getString(R.string.share_msg));
        // Above API 23 a content URI comes from FileProvider, and the authority must match a
        // provider the app declares; older releases get a plain file URI.
        Uri uri = Build.VERSION.SDK_INT > Build.VERSION_CODES.M ?
                FileProvider.getUriForFile(context,
                        "download.video.downloader.free.provider", myFile) :
                Uri.fromFile(myFile);
        shareIntent.putExtra("android.intent.extra.STREAM", uri);
        context.startActivity(Intent.createChooser(shareIntent, "Share.."));
    }
}
