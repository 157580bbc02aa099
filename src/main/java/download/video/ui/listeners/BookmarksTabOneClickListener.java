/*
 * Opens the bookmark screen with its "settab" extra set to 1 when the attached view is clicked,
 * starting it from the browser activity given at construction.
 */
package download.video.ui.listeners;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import download.video.downloader.free.DataActivityMain.ActBookMarkAccc;
import download.video.downloader.free.DowVideoPAck.Activity.HomeBrowserAc;

public final class BookmarksTabOneClickListener implements OnClickListener {
    public final HomeBrowserAc activity;

    public BookmarksTabOneClickListener(HomeBrowserAc activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(activity, ActBookMarkAccc.class);
        // The value 1 is the only difference from the sibling listener, which passes 0 under the
        // same key.
        intent.putExtra("settab", 1);
        activity.startActivity(intent);
    }
}
