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
import java.net.URLConnection;

/**
 * Reads the Content-Length of url off the main thread. A non-zero result is shown as a size label
 * in sizeView and hides the progress bar.
 */
public class FileSizeTask extends AsyncTask<Void, Void, Long> {
    public final TextView sizeView;
    public final QualityAdapter adapter;
    public final ProgressBar progressBar;
    public final String url;
    public final Activity activity;

    public FileSizeTask(QualityAdapter qualityAdapter, String url2, TextView textView, Activity activity2, ProgressBar progressBar2) {
        this.adapter = qualityAdapter;
        this.url = url2;
        this.sizeView = textView;
        this.activity = activity2;
        this.progressBar = progressBar2;
    }

    @Override
    public Long doInBackground(Void[] voidArr) {
        long length;
        try {
            // getContentLength returns an int, and -1 when the length is unknown. Any exception,
            // including a null or malformed url, yields 0. The connection is only made when the
            // length is requested.
            length = (long) ((URLConnection) new URL(this.url).openConnection()).getContentLength();
            // An unknown length is a failure too, so -1 becomes 0 as well.
            if (length < 0) length = 0;
        } catch (Exception e) {
            e.printStackTrace();
            length = 0;
        }
        return length;
    }

    @Override
    public void onPostExecute(Long l) {
        super.onPostExecute(l);
        Log.d("SSSVVV--->", "===Value===" + l.longValue());


       // Zero is the failure value, so nothing changes: the size label stays as laid out and the
       // progress bar keeps showing.
       if( l != 0 ){
            long size = l;
            Context ctx = this.activity;
            String text;
            if (ctx == null) {
                text = "";
            } else if (size < 1024) {
                text = String.format(ctx.getString(R.string.app_size_b), Double.valueOf((double) size));
            } else if (size < Math.pow(1024, 2)) {
                text = String.format(ctx.getString(R.string.app_size_kib), Double.valueOf((double) size / 1024));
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
