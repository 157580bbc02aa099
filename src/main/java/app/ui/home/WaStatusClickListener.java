/*
 * Records 12 as the fragment's selected site, then either shows an ad through the fragment's ad
 * manager or, when there is no manager, opens the status screen directly.
 */
package app.ui.home;

import android.content.Intent;
import android.view.View;

import download.video.downloader.free.WAStatus.MainActivityWA;

public final class WaStatusClickListener implements View.OnClickListener {

    public final HomeFragment owner;


    public WaStatusClickListener(HomeFragment hostFragment) {
        this.owner = hostFragment;
    }

    @Override
    public final void onClick(View v) {

        owner.selectedSite = 12;
        if (owner.adManager != null) {
            // When an ad is shown, no screen is started here.
            owner.adManager.showAd();
        } else {
            Intent intent = new Intent(owner.getActivity(), MainActivityWA.class);
            owner.getActivity().startActivity(intent);
        }
    }
}
