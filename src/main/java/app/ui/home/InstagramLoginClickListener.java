/*
 * Click handler for the Instagram tile. It records site 2, then either lets adManager show an ad
 * or opens the Instagram login page in SearchActivityDataaa through the WebSearchUrl extra.
 */
package app.ui.home;

import android.content.Intent;
import android.view.View;

import download.video.downloader.free.DataActivityMain.SearchActivityDataaa;
import ads.mediation.core.NavigationInterceptor;
import app.util.ViewUtils;

public final class InstagramLoginClickListener implements View.OnClickListener {
    public final HomeFragment browseFragment;

    @Override
    public final void onClick(View v) {
        // Assigned before the branch, so selectedSite is 2 on both paths.
        browseFragment.selectedSite = 2;
        NavigationInterceptor navigationInterceptor = browseFragment.adManager;
        // When adManager exists, its showAd() runs instead of opening the login page here.
        if (navigationInterceptor != null) {
            navigationInterceptor.showAd();
        } else {
            Intent intent = new Intent(browseFragment.getActivity(), SearchActivityDataaa.class);
            ViewUtils.putExtraAndStart(intent, "WebSearchUrl", "https://www.instagram.com/accounts/login/", browseFragment, intent);
        }
    }

    public InstagramLoginClickListener(HomeFragment browseFragment) {
        this.browseFragment = browseFragment;
    }
}
