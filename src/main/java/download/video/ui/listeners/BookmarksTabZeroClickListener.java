/*
 * Opens the bookmark screen with its "settab" extra set to 0 when the attached view is clicked,
 * starting it from the browser activity given at construction.
 */
package download.video.ui.listeners;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import download.video.downloader.free.DataActivityMain.ActBookMarkAccc;
import download.video.downloader.free.DowVideoPAck.Activity.HomeBrowserAc;

public final class BookmarksTabZeroClickListener implements OnClickListener {
    public final HomeBrowserAc activity;

    public BookmarksTabZeroClickListener(HomeBrowserAc activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(activity, ActBookMarkAccc.class);
        // The value 0 is the only difference from the sibling listener, which passes 1 under the
        // same key.
        intent.putExtra("settab", 0);
        activity.startActivity(intent);
    }
}
