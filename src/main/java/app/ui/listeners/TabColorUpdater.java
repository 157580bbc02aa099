package app.ui.listeners;

import download.video.downloader.free.R;
import download.video.downloader.free.activities.MainActivity.PageChangeListener;

/**
 * Recolours the three bottom tabs so that only the one at position uses theme_color.
 */
public final class TabColorUpdater implements Runnable {

    public final PageChangeListener tabs;
    public final int position;

    public TabColorUpdater(PageChangeListener p_tabs, int p_position) {
        this.tabs = p_tabs;
        this.position = p_position;
    }

    @Override
    public final void run() {
        // Position 0 highlights home, 1 highlights downloads, and any other value highlights
        // settings. These match the page indices set by the tab listeners.
        if (position == 0) {
            // Every branch sets all six views, so no highlight is left over from the previously
            // selected tab.
            tabs.activity.homeIcon.setColorFilter(tabs.activity.getResources().getColor(R.color.theme_color));
            tabs.activity.homeLabel.setTextColor(tabs.activity.getResources().getColor(R.color.theme_color));
            tabs.activity.downloadsIcon.setColorFilter(tabs.activity.getResources().getColor(R.color.light_gray));
            tabs.activity.downloadsLabel.setTextColor(tabs.activity.getResources().getColor(R.color.light_gray));
            tabs.activity.settingsIcon.setColorFilter(tabs.activity.getResources().getColor(R.color.light_gray));
            tabs.activity.settingsLabel.setTextColor(tabs.activity.getResources().getColor(R.color.light_gray));
        } else if (position == 1) {
            tabs.activity.homeIcon.setColorFilter(tabs.activity.getResources().getColor(R.color.light_gray));
            tabs.activity.homeLabel.setTextColor(tabs.activity.getResources().getColor(R.color.light_gray));
            tabs.activity.downloadsIcon.setColorFilter(tabs.activity.getResources().getColor(R.color.theme_color));
            tabs.activity.downloadsLabel.setTextColor(tabs.activity.getResources().getColor(R.color.theme_color));
            tabs.activity.settingsIcon.setColorFilter(tabs.activity.getResources().getColor(R.color.light_gray));
            tabs.activity.settingsLabel.setTextColor(tabs.activity.getResources().getColor(R.color.light_gray));
        } else {
            tabs.activity.homeIcon.setColorFilter(tabs.activity.getResources().getColor(R.color.light_gray));
            tabs.activity.homeLabel.setTextColor(tabs.activity.getResources().getColor(R.color.light_gray));
            tabs.activity.downloadsIcon.setColorFilter(tabs.activity.getResources().getColor(R.color.light_gray));
            tabs.activity.downloadsLabel.setTextColor(tabs.activity.getResources().getColor(R.color.light_gray));
            tabs.activity.settingsIcon.setColorFilter(tabs.activity.getResources().getColor(R.color.theme_color));
            tabs.activity.settingsLabel.setTextColor(tabs.activity.getResources().getColor(R.color.theme_color));
        }
    }
}
