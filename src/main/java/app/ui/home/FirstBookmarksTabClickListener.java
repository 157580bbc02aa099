/*
 * Opens the bookmarks screen on tab 0. Clicks within 1000 ms of the last accepted one are ignored,
 * using a timestamp on the fragment that the tab 1 listener also updates, so a click at 5400 ms
 * after one at 5000 ms is dropped.
 */
package app.ui.home;

import android.content.Intent;
import android.os.SystemClock;
import android.view.View;

import download.video.downloader.free.DataActivityMain.ActBookMarkAccc;

public final class FirstBookmarksTabClickListener implements View.OnClickListener {
    public final HomeFragment fragment;

    public FirstBookmarksTabClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        if (SystemClock.elapsedRealtime() - fragment.lastClickMillis >= 1000) {
            fragment.lastClickMillis = SystemClock.elapsedRealtime();
            Intent intent = new Intent(fragment.getActivity(), ActBookMarkAccc.class);
            intent.putExtra("settab", 0);
            fragment.startActivity(intent);
        }
    }
}
