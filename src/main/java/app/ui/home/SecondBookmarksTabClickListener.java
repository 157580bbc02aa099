/*
 * Opens the bookmarks screen on tab 1. Clicks within 1000 ms of the last accepted one, which the
 * tab 0 listener also records on the fragment, are ignored; a click 999 ms later does nothing and
 * one 1000 ms later is accepted.
 */
package app.ui.home;

import android.content.Intent;
import android.os.SystemClock;
import android.view.View;

import download.video.downloader.free.DataActivityMain.ActBookMarkAccc;

public final class SecondBookmarksTabClickListener implements View.OnClickListener {
    public final HomeFragment fragment;

    public SecondBookmarksTabClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        if (SystemClock.elapsedRealtime() - fragment.lastClickMillis >= 1000) {
            fragment.lastClickMillis = SystemClock.elapsedRealtime();
            Intent intent = new Intent(fragment.getActivity(), ActBookMarkAccc.class);
            intent.putExtra("settab", 1);
            fragment.startActivity(intent);
        }
    }
}
