/*
 * Shares the current tab's URL as plain text through the system chooser, titled with the share
 * string. The activity's lastClickTime throttles repeated taps.
 */
package app.ui.search;

import android.content.Intent;
import android.os.SystemClock;
import android.view.View;

import com.browser.tab.WebTab;

import download.video.downloader.free.DataActivityMain.SearchActivityDataaa;
import download.video.downloader.free.R;

public class ShareListener implements View.OnClickListener {

    public final SearchActivityDataaa activity;

    public ShareListener(SearchActivityDataaa activity) {
        this.activity = activity;

    }

    @Override
    public void onClick(View v) {
        // Ignores clicks that come within one second of the last share
        if (SystemClock.elapsedRealtime() - this.activity.lastClickTime >= 1000) {
            // lastClickTime changes only on an accepted click. With taps at 5000, 5600 and 6100
            // ms, only 5000 and 6100 share, since 600 is under 1000 and 1100 is not.
            this.activity.lastClickTime = SystemClock.elapsedRealtime();
            String chooserTitle = this.activity.getResources().getString(R.string.share);
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("text/plain");
            // currentTab must be a WebTab at click time, or the cast throws ClassCastException.
            intent.putExtra("android.intent.extra.TEXT", ((WebTab) this.activity.tabHolder.currentTab).webView.getUrl());
            this.activity.startActivity(Intent.createChooser(intent, chooserTitle));
        }
    }
}
