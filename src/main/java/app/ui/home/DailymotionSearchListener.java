/*
 * Handles a tap on the Dailymotion tile. It records the site index on the shared HomeFragment,
 * then either plays the interstitial, whose callback opens the site, or opens the web search
 * screen at once when there is no ad manager.
 */
package app.ui.home;

import android.content.Intent;
import android.view.View;

import download.video.downloader.free.DataActivityMain.SearchActivityDataaa;

public final class DailymotionSearchListener implements View.OnClickListener {
    public final HomeFragment homeFragment;

    public DailymotionSearchListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public final void onClick(View view) {
        // Set first because the loadAd callback in HomeFragment.onResume reads it after showAd; 3 is the
        // Dailymotion case there.
        this.homeFragment.selectedSite = 3;
        // adManager is read at tap time, not at construction, so it picks up whatever instance
        // HomeFragment.onCreateView last assigned.
        if (this.homeFragment.adManager != null) {
            this.homeFragment.adManager.showAd();
        } else {
            // The fallback URL is the same string as case 3 in HomeFragment.onResume, so both
            // paths open the same page.
            Intent intent = new Intent(this.homeFragment.getActivity(), SearchActivityDataaa.class);
            intent.putExtra("WebSearchUrl", "https://www.dailymotion.com/in");
            this.homeFragment.startActivity(intent);
        }
    }
}
