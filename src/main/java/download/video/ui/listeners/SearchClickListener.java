package download.video.ui.listeners;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.util.Patterns;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import download.video.downloader.free.DataActivityMain.SearchActivityDataaa;
import download.video.downloader.free.DowVideoPAck.Activity.HomeBrowserAc;
import app.util.ViewUtils;

/**
 * Takes the search field text and opens it in SearchActivityDataaa, either as a page or as a video
 * search.
 */
public final class SearchClickListener implements OnClickListener {
    public final HomeBrowserAc activity;

    public SearchClickListener(HomeBrowserAc receiver) {
        this.activity = receiver;
    }

    @Override
    public final void onClick(View it) {
        HomeBrowserAc activityy = activity;
        String url = activityy.searchField.getText().toString();
        String[] strArr = activityy.underDevelopmentSites;
        int i;
        int length = strArr.length;
        // Any entry found anywhere in the text sets isReady. This method never clears it, so it
        // also holds for later clicks.
        for (i = 0; i < length; i++) {
            if (url.contains(strArr[i])) {
                activityy.isReady = true;
            }
        }
        // This check runs before the empty check, so the alert takes priority over every other
        // branch.
        if (activityy.isReady) {
            new AlertDialog.Builder(activityy, 5).setTitle("Unsupported Site").setMessage("This site is not supported yet.").setPositiveButton("Okay", DismissDialogClickListener.INSTANCE).create().show();
        } else if (url.equals("")) {
            Toast.makeText(activityy, "Search field is empty", 0).show();
        } else {
            Intent intent;
            long currentTimestamp = System.currentTimeMillis();
            if (!url.isEmpty()) {
                // The whole text must be a web URL. "example.com" opens as typed, while "funny
                // cats" becomes a search.
                if (Patterns.WEB_URL.matcher(url).matches()) {
                    // The YouTube warning is only shown before a fixed point in time
                    if ((url.contains("youtube") || url.contains("youtu.be")) && currentTimestamp < 1603148400000L) {
                        // The toast does not stop navigation, and the page still opens.
                        Toast.makeText(activityy.getApplicationContext(), "Youtube Not Support For Its Terms of Service(TOS) please select other sites.", 0).show();
                    }
                    StringBuilder browserUri = ViewUtils.stringBuilderOf(url);
                    intent = new Intent(activityy, SearchActivityDataaa.class);
                    intent.putExtra("WebSearchUrl", browserUri.toString());
                    activityy.startActivity(intent);
                    activityy.getPackageManager().getLaunchIntentForPackage(browserUri.toString());
                    // Returning here keeps the search URL from also being built and opened.
                    return;
                }
                // The words are escaped, e.g. "cats & dogs" becomes "cats%20%26%20dogs".
                url = Uri.encode(url);
                StringBuilder searchQueryUrl = ViewUtils.concatToBuilder("https://www.google.com/search?q=", url, "&source=lnms&tbm=vid&sa=");
                intent = new Intent(activityy, SearchActivityDataaa.class);
                intent.putExtra("WebSearchUrl", searchQueryUrl.toString());
                activityy.startActivity(intent);
                activityy.getPackageManager().getLaunchIntentForPackage(searchQueryUrl.toString());
            }
        }
    }
}
