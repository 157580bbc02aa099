/*
 * On click, stores 14 in the host's selectedSite. It then either calls showAd on the host's
 * adManager or, when adManager is null, starts SearchActivityDataaa directly with a fixed start
 * page in the "WebSearchUrl" extra.
 */
package app.ui.home;

import android.content.Intent;
import android.view.View;

import download.video.downloader.free.DataActivityMain.SearchActivityDataaa;

import ads.mediation.core.NavigationInterceptor;

public final class SearchClickListener implements View.OnClickListener {

    public final HomeFragment host;

    public SearchClickListener(HomeFragment host) {
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        host.selectedSite = 14;

        NavigationInterceptor nav = host.adManager;
        // With an interceptor present, this listener only calls showAd and starts no activity
        // itself.
        if (nav != null) {
            nav.showAd();
        } else {
            // Fallback in case nav is null
            Intent intent = new Intent(host.getActivity(), SearchActivityDataaa.class);
            intent.putExtra("WebSearchUrl", "https://www.ted.com/");

            host.startActivity(intent);
        }
    }
}
