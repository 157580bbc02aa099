package app.ui.home;

import android.content.Intent;
import android.view.View;

import download.video.downloader.free.DataActivityMain.SearchActivityDataaa;

public final class NineGagClickListener implements View.OnClickListener {
    public final HostFragment browseFragment;

    @Override
    public final void onClick(View v) {
        // selectedSite is set before either path, so the adManager branch also sees 15.
        browseFragment.selectedSite = 15;
        j.k.a.j0 navigationInterceptor = browseFragment.adManager;
        // When adManager exists, its e() runs instead of opening the page here.
        if (navigationInterceptor != null) {
            navigationInterceptor.e();
        } else {
            Intent intent = new Intent(browseFragment.i(), SearchActivityDataaa.class);
            j.b.b.a.a.D(intent, "WebSearchUrl", "https://9gag.com/", browseFragment, intent);
        }
    }

    public NineGagClickListener(HostFragment browseFragment) {
        this.browseFragment = browseFragment;
    }
}
