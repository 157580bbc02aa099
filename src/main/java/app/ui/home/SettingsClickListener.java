/*
 * Click handler that opens the settings screen.
 */
package app.ui.home;

import android.content.Intent;
import android.view.View;

import download.video.downloader.free.activities.SettingActivity;

/**
 * Opens SettingActivity, using the host fragment's getActivity() both as intent context and launcher.
 */
public final class SettingsClickListener implements View.OnClickListener {
    /**
     * Used only to reach its activity. getActivity() is null while the fragment is detached, so
     * this handler needs an attached fragment.
     */
    public final HomeFragment browseFragment;

    @Override
    public final void onClick(View view) {
        Intent settingsIntent = new Intent(browseFragment.getActivity(), SettingActivity.class);
        browseFragment.getActivity().startActivity(settingsIntent);
    }

    public SettingsClickListener(HomeFragment hostFragment) {
        this.browseFragment = hostFragment;
    }
}
