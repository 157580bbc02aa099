package app.ui.search;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import download.video.downloader.free.DataActivityMain.SearchActivityDataaa;
import download.video.downloader.free.activities.DownloadActivity;

public class OpenDownloadsListener implements View.OnClickListener {

    public final SearchActivityDataaa activity;

    public OpenDownloadsListener(SearchActivityDataaa activity) {
        this.activity = activity;

    }

    /**
     * Opens DownloadActivity from the search screen.
     */
    @Override
    public void onClick(View v) {
        Activity activity = this.activity;
        // The local variable narrows the field to Activity for the Intent constructor.
        activity.startActivity(new Intent(activity, DownloadActivity.class));
    }
}
