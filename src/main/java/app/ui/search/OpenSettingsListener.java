package app.ui.search;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import download.video.downloader.free.DataActivityMain.SearchActivityDataaa;
import download.video.downloader.free.activities.SettingActivity;

public class OpenSettingsListener implements View.OnClickListener {

    public final SearchActivityDataaa activity;

    public OpenSettingsListener(SearchActivityDataaa activity) {
        this.activity = activity;

    }

    /**
     * Opens SettingActivity from the search screen.
     */
    @Override
    public void onClick(View v) {
        Activity activity = this.activity;
        // The local variable narrows the field to Activity for the Intent constructor.
        activity.startActivity(new Intent(activity, SettingActivity.class));
    }
}
