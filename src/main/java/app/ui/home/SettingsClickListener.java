package app.ui.home;

import android.content.Intent;
import android.view.View;

import download.video.downloader.free.activities.SettingActivity;

/**
 * Opens SettingActivity, using the host fragment's i() both as intent context and launcher.
 */
public final class SettingsClickListener implements View.OnClickListener {
    public final HostFragment browseFragment;

    @Override
    public final void onClick(View view) {
        i.m.b.m_2 fragment = this.browseFragment;
        Intent settingsIntent = new Intent(fragment.i(), SettingActivity.class);
        fragment.i().startActivity(settingsIntent);
    }

    public SettingsClickListener(HostFragment hostFragment) {
        this.browseFragment = hostFragment;
    }
}
