package app.ui.home;

import android.content.Intent;
import android.view.View;

import download.video.downloader.free.DataActivityMain.SearchActivityDataaa;

public final class GoogleSearchListener implements View.OnClickListener {
    public final HomeFragment homeFragment;

    public GoogleSearchListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public final void onClick(View view) {
        // Set before showAd because the loadAd callback in HomeFragment.onResume reads selectedSite to
        // pick the destination; 0 is the Google case there.
        this.homeFragment.selectedSite = 0;
        if (this.homeFragment.adManager != null) {
            this.homeFragment.adManager.showAd();
        } else {
            Intent intent = new Intent(this.homeFragment.getActivity(), SearchActivityDataaa.class);
            intent.putExtra("WebSearchUrl", "https://www.google.co.in/");
            this.homeFragment.startActivity(intent);
        }
    }
}
