/*
 * Starts the DownloadVideoActivity screen from the stored browser activity whenever the attached
 * view is clicked.
 */
package download.video.ui.listeners;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import download.video.downloader.free.DataActivityMain.DownloadVideoActivity;
import download.video.downloader.free.DowVideoPAck.Activity.HomeBrowserAc;

public final class OpenDownloadsClickListener implements OnClickListener {
    public final HomeBrowserAc activity;

    public OpenDownloadsClickListener(HomeBrowserAc activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // No extras are added, unlike the bookmark and site listeners, so the target receives a
        // bare intent naming only its class.
        Intent intent = new Intent(activity, DownloadVideoActivity.class);
        activity.startActivity(intent);
    }
}
