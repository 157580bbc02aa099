/*
 * Recolours the three bottom tabs of the main activity for the page at the given position,
 * reaching the views through the page listener's activity. The active tab's icon and label get
 * theme_color, and the other two get light_gray. It runs as a Runnable, so the caller decides when
 * the recolouring happens, and each run sets all six views, so nothing depends on the previous
 * state.
 */
package app.ui.listeners;

import download.video.downloader.free.R;
import download.video.downloader.free.activities.MainActivity.PageChangeListener;

public final class TabColorUpdater implements Runnable {

    public final PageChangeListener pageListener;
    public final int position;

    public TabColorUpdater(PageChangeListener pageListener, int position) {
        this.pageListener = pageListener;
        this.position = position;
    }

    @Override
    public final void run() {
        // Position 0 highlights home. Any value other than 0 or 1 falls through to the last
        // branch, so 2, or an unexpected 5, highlights settings.
        if (position == 0) {
            pageListener.activity.homeIcon.setColorFilter(pageListener.activity.getResources().getColor(R.color.theme_color));
            pageListener.activity.homeLabel.setTextColor(pageListener.activity.getResources().getColor(R.color.theme_color));
            pageListener.activity.downloadsIcon.setColorFilter(pageListener.activity.getResources().getColor(R.color.light_gray));
            pageListener.activity.downloadsLabel.setTextColor(pageListener.activity.getResources().getColor(R.color.light_gray));
            pageListener.activity.settingsIcon.setColorFilter(pageListener.activity.getResources().getColor(R.color.light_gray));
            pageListener.activity.settingsLabel.setTextColor(pageListener.activity.getResources().getColor(R.color.light_gray));
        } else if (position == 1) {
            // Position 1 highlights downloads and greys home and settings.
            pageListener.activity.homeIcon.setColorFilter(pageListener.activity.getResources().getColor(R.color.light_gray));
            pageListener.activity.homeLabel.setTextColor(pageListener.activity.getResources().getColor(R.color.light_gray));
            pageListener.activity.downloadsIcon.setColorFilter(pageListener.activity.getResources().getColor(R.color.theme_color));
            pageListener.activity.downloadsLabel.setTextColor(pageListener.activity.getResources().getColor(R.color.theme_color));
            pageListener.activity.settingsIcon.setColorFilter(pageListener.activity.getResources().getColor(R.color.light_gray));
            pageListener.activity.settingsLabel.setTextColor(pageListener.activity.getResources().getColor(R.color.light_gray));
        } else {
            // Default branch: settings gets theme_color, and home and downloads get light_gray.
            pageListener.activity.homeIcon.setColorFilter(pageListener.activity.getResources().getColor(R.color.light_gray));
            pageListener.activity.homeLabel.setTextColor(pageListener.activity.getResources().getColor(R.color.light_gray));
            pageListener.activity.downloadsIcon.setColorFilter(pageListener.activity.getResources().getColor(R.color.light_gray));
            pageListener.activity.downloadsLabel.setTextColor(pageListener.activity.getResources().getColor(R.color.light_gray));
            pageListener.activity.settingsIcon.setColorFilter(pageListener.activity.getResources().getColor(R.color.theme_color));
            pageListener.activity.settingsLabel.setTextColor(pageListener.activity.getResources().getColor(R.color.theme_color));
        }
    }
}
