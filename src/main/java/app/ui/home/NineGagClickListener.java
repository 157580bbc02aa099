/*
 * Click handler for the 9GAG tile. It records site 15, then either lets adManager show an ad or
 * opens the 9GAG home page in SearchActivityDataaa through the WebSearchUrl extra.
 */
package app.ui.home;

import android.content.Intent;
import android.view.View;

import download.video.downloader.free.DataActivityMain.SearchActivityDataaa;
import ads.mediation.core.NavigationInterceptor;
import app.util.ViewUtils;

public final class NineGagClickListener implements View.OnClickListener {
    public final HomeFragment browseFragment;

    @Override
    public final void onClick(View v) {
        // Assigned before the branch, so selectedSite is 15 whichever path runs.
        browseFragment.selectedSite = 15;
        NavigationInterceptor navigationInterceptor = browseFragment.adManager;
        // When adManager exists, its showAd() runs instead of opening the page here.
        if (navigationInterceptor != null) {
            navigationInterceptor.showAd();
        } else {
            Intent intent = new Intent(browseFragment.getActivity(), SearchActivityDataaa.class);
            ViewUtils.putExtraAndStart(intent, "WebSearchUrl", "https://9gag.com/", browseFragment, intent);
        }
    }

    public NineGagClickListener(HomeFragment browseFragment) {
        this.browseFragment = browseFragment;
    }
}
