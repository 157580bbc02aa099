/*
 * Copies the address of the current browser tab to the clipboard when a view is clicked, then
 * shows a short toast. It reaches the tab through the activity it was built with.
 */
package app.ui.search;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;
import android.widget.Toast;

import com.browser.tab.WebTab;

import download.video.downloader.free.DataActivityMain.SearchActivityDataaa;

public class CopyLinkListener implements View.OnClickListener {

    public final SearchActivityDataaa activity;

    public CopyLinkListener(SearchActivityDataaa activity) {
        this.activity = activity;

    }

    /**
     * currentTab is cast to WebTab, so the tab open at click time must be a WebTab or the cast
     * throws ClassCastException.
     */
    @Override
    public void onClick(View v) {
        ((ClipboardManager) this.activity.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("label", ((WebTab) this.activity.tabHolder.currentTab).webView.getUrl()));
        Toast.makeText(this.activity, "Copy Link", Toast.LENGTH_SHORT).show();
    }
}
