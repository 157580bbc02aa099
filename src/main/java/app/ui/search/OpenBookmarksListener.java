/*
 * Opens ActBookMarkAccc on click and passes the int extra "settab" set to 0.
 */
package app.ui.search;

import android.content.Intent;
import android.view.View;

import download.video.downloader.free.DataActivityMain.ActBookMarkAccc;
import download.video.downloader.free.DataActivityMain.SearchActivityDataaa;

public class OpenBookmarksListener implements View.OnClickListener{

    public final SearchActivityDataaa activity;

    public OpenBookmarksListener(SearchActivityDataaa activity) {
        this.activity = activity;

    }

    @Override
    public void onClick(View v) {
        // The stored activity serves both as the intent's context and as the caller of
        // startActivity.
        Intent intent = new Intent(this.activity, ActBookMarkAccc.class);
        intent.putExtra("settab", 0);
        this.activity.startActivity(intent);
    }
}
