/*
 * Opens ActBookMarkAccc with the int extra "settab" set to 1 when clicked. OpenBookmarksListener
 * sends 0 to the same screen.
 */
package app.ui.search;

import android.content.Intent;
import android.view.View;

import download.video.downloader.free.DataActivityMain.ActBookMarkAccc;
import download.video.downloader.free.DataActivityMain.SearchActivityDataaa;

public class OpenSecondBookmarkTabListener implements View.OnClickListener {

    public final SearchActivityDataaa activity;

    public OpenSecondBookmarkTabListener(SearchActivityDataaa activity) {
        this.activity = activity;

    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.activity, ActBookMarkAccc.class);
        // The value is put as an int, so the receiver must read it as an int extra to get 1.
        intent.putExtra("settab", 1);
        this.activity.startActivity(intent);
    }
}
