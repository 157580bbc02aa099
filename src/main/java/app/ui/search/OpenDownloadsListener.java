/*
 * Starts DownloadActivity from the stored SearchActivityDataaa when its view is clicked, with no
 * extras.
 */
package app.ui.search;

import android.content.Intent;
import android.view.View;

import download.video.downloader.free.DataActivityMain.SearchActivityDataaa;
import download.video.downloader.free.activities.DownloadActivity;

public class OpenDownloadsListener implements View.OnClickListener {

    public final SearchActivityDataaa activity;

    public OpenDownloadsListener(SearchActivityDataaa activity) {
        this.activity = activity;

    }

    @Override
    public void onClick(View v) {
        // The explicit intent names its target class, so no intent filter is needed to resolve it.
        this.activity.startActivity(new Intent(this.activity, DownloadActivity.class));
    }
}
