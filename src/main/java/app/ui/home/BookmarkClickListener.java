package app.ui.home;

import android.content.Intent;
import android.view.View;

import download.video.downloader.free.DataActivityMain.ActBookMarkAccc;

/**
 * Builds an intent for ActBookMarkAccc with "settab" set to 0 and passes it to host.F0.
 */
public final class BookmarkClickListener implements View.OnClickListener {

    public final HostFragment host;

    public BookmarkClickListener(HostFragment host) {
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(host.i(), ActBookMarkAccc.class);
        intent.putExtra("settab", 0);
        Intent intent2 = intent;
        host.F0(intent2);
    }
}
