/*
 * Moves the main activity's view pager to page 2 on click, the last of the three tabs.
 */
package app.ui.listeners;

import android.view.View;

import download.video.downloader.free.activities.MainActivity;

public final class ThirdTabListener implements View.OnClickListener {

    public final MainActivity activity;

    public ThirdTabListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.viewPager.setCurrentItem(2);
    }
}
