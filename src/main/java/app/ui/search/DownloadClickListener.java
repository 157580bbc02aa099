package app.ui.search;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import app.download.api.Downloader;

import download.video.downloader.free.DataActivityMain.SearchActivityDataaa;
import download.video.downloader.free.DataActivityMain.SearchActivityDataaa.SearchSheet;
import download.video.downloader.free.R;

public class DownloadClickListener implements View.OnClickListener {

    public final SearchSheet sheet;
    public final SearchActivityDataaa activity;
    public final String dft;
    public final String dmx;
    public final Dialog dialog;

    /**
     * Parameter order differs from field order: str goes to dmx and str2 goes to dft, which are
     * passed to download in that order.
     */
    public DownloadClickListener(SearchSheet sheet, String str, String str2, SearchActivityDataaa searchActivityDataaa, Dialog dialog) {
        this.sheet = sheet;
        this.dmx = str;
        this.dft = str2;
        this.activity = searchActivityDataaa;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The toast uses sheet.activity, while the download uses the activity argument.
        Toast toast = Toast.makeText(this.sheet.activity, this.sheet.activity.getResources().getString(R.string.download_started), 0);
        toast.setGravity(17, 0, 0);
        toast.show();
        Downloader.download(this.dmx, this.dft, this.activity, new StringBuilder("Instagram_").append(System.currentTimeMillis()).append(".png").toString());
        this.dialog.dismiss();
    }
}
