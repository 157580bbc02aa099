/*
 * Handles a tap on the IMDb tile the way the other site tiles do: it stores its index on the
 * HomeFragment and lets the interstitial's callback open the page, or opens the search screen
 * directly when adManager is null.
 */
package app.ui.home;

import android.content.Intent;
import android.view.View;

import download.video.downloader.free.DataActivityMain.SearchActivityDataaa;

public final class ImdbSearchListener implements View.OnClickListener {
    public final HomeFragment homeFragment;

    public ImdbSearchListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public final void onClick(View view) {
        // 13 must stay equal to the IMDb case in HomeFragment.onResume, whose loadAd callback reads this
        // field after showAd.
        this.homeFragment.selectedSite = 13;
        if (this.homeFragment.adManager != null) {
            this.homeFragment.adManager.showAd();
        } else {
            // Opens the same URL as case 13 in HomeFragment.onResume.
            Intent intent = new Intent(this.homeFragment.getActivity(), SearchActivityDataaa.class);
            intent.putExtra("WebSearchUrl", "https://www.imdb.com/");
            this.homeFragment.startActivity(intent);
        }
    }
}
