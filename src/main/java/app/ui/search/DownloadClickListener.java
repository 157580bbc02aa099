/*
 * Starts one download when clicked. It shows a centered "download started" toast, hands the stored
 * URL and folder to Downloader.download with a time-based file name, then dismisses the dialog.
 * Every input comes from the constructor.
 */
package app.ui.search;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import app.download.api.Downloader;

import download.video.downloader.free.DataActivityMain.SearchActivityDataaa;
import download.video.downloader.free.DataActivityMain.SearchActivityDataaa.SearchSheet;
import download.video.downloader.free.R;

public class DownloadClickListener implements View.OnClickListener {

    public final SearchSheet sheet;
    public final SearchActivityDataaa activity;
    public final String dirPath;
    public final String url;
    public final Dialog dialog;

    /**
     * Downloads the single media URL into dirPath.
     */
    public DownloadClickListener(SearchSheet sheet, String url, String dirPath, SearchActivityDataaa activity, Dialog dialog) {
        this.sheet = sheet;
        this.url = url;
        this.dirPath = dirPath;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The toast text and context come from sheet.activity, while the download itself gets the
        // separately passed activity.
        Toast toast = Toast.makeText(this.sheet.activity, this.sheet.activity.getResources().getString(R.string.download_started), Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
        // The name is "Instagram_" plus the current milliseconds plus ".png", e.g. a clock of
        // 12345 gives Instagram_12345.png.
        Downloader.download(this.url, this.dirPath, this.activity, new StringBuilder("Instagram_").append(System.currentTimeMillis()).append(".png").toString());
        this.dialog.dismiss();
    }
}
