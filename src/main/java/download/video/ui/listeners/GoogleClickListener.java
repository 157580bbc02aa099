/*
 * Starts the in-app search screen with a fixed Google address under the "WebSearchUrl" key
 * whenever the attached view is clicked, using the stored browser activity as context.
 */
package download.video.ui.listeners;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import download.video.downloader.free.DataActivityMain.SearchActivityDataaa;
import download.video.downloader.free.DowVideoPAck.Activity.HomeBrowserAc;

public final class GoogleClickListener implements OnClickListener {
    public final HomeBrowserAc activity;

    public GoogleClickListener(HomeBrowserAc activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(activity, SearchActivityDataaa.class);
        // This address goes straight to the search screen, without the unsupported-site check the
        // search button applies.
        intent.putExtra("WebSearchUrl", "https://www.google.co.in/");
        activity.startActivity(intent);
    }
}
