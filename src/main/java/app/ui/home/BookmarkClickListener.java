package app.ui.home;

import android.content.Intent;
import android.view.View;

import download.video.downloader.free.DataActivityMain.ActBookMarkAccc;

/**
 * Builds an intent for ActBookMarkAccc with "settab" set to 0 and passes it to host.startActivity.
 */
public final class BookmarkClickListener implements View.OnClickListener {

    public final HomeFragment host;

    public BookmarkClickListener(HomeFragment host) {
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(host.getActivity(), ActBookMarkAccc.class);
        intent.putExtra("settab", 0);
        host.startActivity(intent);
    }
}
