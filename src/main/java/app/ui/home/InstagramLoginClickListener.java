package app.ui.home;

import android.content.Intent;
import android.view.View;

import download.video.downloader.free.DataActivityMain.SearchActivityDataaa;

public final class InstagramLoginClickListener implements View.OnClickListener {
    public final HostFragment browseFragment;

    @Override
    public final void onClick(View v) {
        // selectedSite is set before either path, so the adManager branch also sees 2.
        browseFragment.selectedSite = 2;
        j.k.a.j0 navigationInterceptor = browseFragment.adManager;
        // When adManager exists, its e() runs instead of opening the login page here.
        if (navigationInterceptor != null) {
            navigationInterceptor.e();
        } else {
            Intent intent = new Intent(browseFragment.i(), SearchActivityDataaa.class);
            j.b.b.a.a.D(intent, "WebSearchUrl", "https://www.instagram.com/accounts/login/", browseFragment, intent);
        }
    }

    public InstagramLoginClickListener(HostFragment browseFragment) {
        this.browseFragment = browseFragment;
    }
}
