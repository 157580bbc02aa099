/*
 * Starts SettingActivity from the stored activity on click, using an explicit intent with no
 * extras.
 */
package app.ui.search;

import android.content.Intent;
import android.view.View;

import download.video.downloader.free.DataActivityMain.SearchActivityDataaa;
import download.video.downloader.free.activities.SettingActivity;

public class OpenSettingsListener implements View.OnClickListener {

    public final SearchActivityDataaa activity;

    public OpenSettingsListener(SearchActivityDataaa activity) {
        this.activity = activity;

    }

    @Override
    public void onClick(View v) {
        // The listener keeps a strong reference to the activity for as long as it is attached to a
        // view.
        this.activity.startActivity(new Intent(this.activity, SettingActivity.class));
    }
}
