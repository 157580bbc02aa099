/*
 * Fetches the byte length of a download URL off the main thread and shows it as a readable size in
 * a list row. doInBackground reads the Content-Length header and folds errors and unknown lengths
 * into 0. onPostExecute then runs on the main thread. Only a non-zero result formats the size,
 * shows the size view and hides the progress bar; a zero result leaves both views untouched.
 */
package app.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import download.video.downloader.free.R;

import java.net.URL;

public class FileSizeTask extends AsyncTask<Void, Void, Long> {
    public final TextView sizeView;
    public final QualityAdapter adapter;
    public final ProgressBar progressBar;
    public final String url;
    public final Activity activity;

    public FileSizeTask(QualityAdapter adapter, String url, TextView sizeView, Activity activity, ProgressBar progressBar) {
        this.adapter = adapter;
        this.url = url;
        this.sizeView = sizeView;
        this.activity = activity;
        this.progressBar = progressBar;
    }

    @Override
    public Long doInBackground(Void[] params) {
        long length;
        try {
            // getContentLength connects implicitly and returns -1 when the header is absent or the
            // length exceeds Integer.MAX_VALUE. A null or malformed url throws and lands in the
            // catch.
            length = new URL(this.url).openConnection().getContentLength();
            // An unknown length is a failure too, so -1 becomes 0 as well.
            if (length < 0) length = 0;
        } catch (Exception e) {
            e.printStackTrace();
            length = 0;
        }
        return length;
    }

    @Override
    public void onPostExecute(Long length) {
        super.onPostExecute(length);
        Log.d("SSSVVV--->", "===Value===" + length);


       if( length != 0 ){
            long size = length;
            Context ctx = this.activity;
            String text;
            // With no activity the text is empty, but the size view is still shown and the bar
            // hidden.
            if (ctx == null) {
                text = "";
            } else if (size < 1024) {
                text = String.format(ctx.getString(R.string.app_size_b), (double) size);
            } else if (size < Math.pow(1024, 2)) {
                text = String.format(ctx.getString(R.string.app_size_kib), (double) size / 1024);
            } else if (size < Math.pow(1024, 3)) {
                text = String.format(ctx.getString(R.string.app_size_mib), size / Math.pow(1024, 2));
            } else {
                text = String.format(ctx.getString(R.string.app_size_gib), size / Math.pow(1024, 3));
            }
            sizeView.setText(text);
            this.sizeView.setVisibility(View.VISIBLE);
           this.progressBar.setVisibility(View.GONE);

       }


    }
}
