/*
 * Opens the download screen on click, but only if at least a second has passed since the home
 * fragment's last recorded click, which it then updates.
 */
package app.ui.home;

import android.content.Intent;
import android.os.SystemClock;
import android.view.View;

import download.video.downloader.free.activities.DownloadActivity;

public final class DownloadClickListener implements View.OnClickListener {

    public final HomeFragment owner;


    public DownloadClickListener(HomeFragment hostFragment) {
        this.owner = hostFragment;
    }

    @Override
    public final void onClick(View v) {
        // The timestamp is shared with the fragment's other listeners, so a tap on another button
        // just before this one also blocks it.
        if (SystemClock.elapsedRealtime() - owner.lastClickMillis >= 1000) {
            owner.lastClickMillis = SystemClock.elapsedRealtime();
            owner.startActivity(new Intent(owner.getActivity(), DownloadActivity.class));
        }
    }
}
