/*
 * Starts the in-app search screen with a fixed site address under the "WebSearchUrl" key whenever
 * the attached view is clicked, using the stored browser activity as context.
 */
package download.video.ui.listeners;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import download.video.downloader.free.DataActivityMain.SearchActivityDataaa;
import download.video.downloader.free.DowVideoPAck.Activity.HomeBrowserAc;

public final class ChingariClickListener implements OnClickListener {
    public final HomeBrowserAc activity;

    public ChingariClickListener(HomeBrowserAc activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(activity, SearchActivityDataaa.class);
        // Unlike the search button path, this address skips the unsupported-site check and the
        // encoding step.
        intent.putExtra("WebSearchUrl", "https://chingari.io/post/latest");
        activity.startActivity(intent);
    }
}
