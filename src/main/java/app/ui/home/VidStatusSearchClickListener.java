/*
 * Records site 9 on the home fragment. When an ad manager is set it shows an ad; when it is null,
 * the search activity is started with a fixed start URL under the WebSearchUrl extra.
 */
package app.ui.home;

import android.content.Intent;
import android.view.View;

import download.video.downloader.free.DataActivityMain.SearchActivityDataaa;
import ads.mediation.core.NavigationInterceptor;
import app.util.ViewUtils;

public final class VidStatusSearchClickListener implements View.OnClickListener {
    public final HomeFragment fragment;

    public VidStatusSearchClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.selectedSite = 9;
        NavigationInterceptor adManager = fragment.adManager;
        if (adManager != null) {
            adManager.showAd();
        } else {
            Intent intent = new Intent(fragment.getActivity(), SearchActivityDataaa.class);
            ViewUtils.putExtraAndStart(intent, "WebSearchUrl", "https://vidstatusapp.com/", fragment, intent);
        }
    }
}
