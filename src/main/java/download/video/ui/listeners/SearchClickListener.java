/*
 * Handles the browser activity's search button by reading the typed text and checking it against
 * the activity's under-development site list. A match shows an alert; otherwise the search screen
 * opens with either the text as an address or a search query built from it. The checks run in a
 * fixed order: the unsupported flag first, then empty text, then address matching. The activity's
 * searchField, underDevelopmentSites and unsupportedSiteEntered are shared state read at click
 * time.
 */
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

public final class SearchClickListener implements OnClickListener {
    public final HomeBrowserAc activity;

    public SearchClickListener(HomeBrowserAc activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The text is taken as typed, without trimming, so a field holding only spaces is not
        // treated as empty and ends up as an encoded search query.
        String url = activity.searchField.getText().toString();
        String[] underDevelopmentSites = activity.underDevelopmentSites;
        int i;
        int length = underDevelopmentSites.length;
        // Any entry found anywhere in the text sets unsupportedSiteEntered. This method never clears
        // it, so it also holds for later clicks.
        for (i = 0; i < length; i++) {
            if (url.contains(underDevelopmentSites[i])) {
                activity.unsupportedSiteEntered = true;
            }
        }
        // Because this check comes first, the alert takes precedence over the empty-field toast.
        if (activity.unsupportedSiteEntered) {
            new AlertDialog.Builder(activity, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT).setTitle("Unsupported Site").setMessage("This site is not supported yet.").setPositiveButton("Okay", DismissDialogClickListener.INSTANCE).create().show();
        } else if (url.equals("")) {
            Toast.makeText(activity, "Search field is empty", Toast.LENGTH_SHORT).show();
        } else {
            Intent intent;
            long currentTimestamp = System.currentTimeMillis();
            if (!url.isEmpty()) {
                // Text matching the platform's web address pattern is opened as given, while plain
                // words such as "funny cats" fail the pattern and fall through to the search query
                // below.
                if (Patterns.WEB_URL.matcher(url).matches()) {
                    // The YouTube warning is only shown before a fixed point in time
                    if ((url.contains("youtube") || url.contains("youtu.be")) && currentTimestamp < 1603148400000L) {
                        Toast.makeText(activity.getApplicationContext(), "Youtube Not Support For Its Terms of Service(TOS) please select other sites.", Toast.LENGTH_SHORT).show();
                    }
                    StringBuilder browserUri = ViewUtils.stringBuilderOf(url);
                    intent = new Intent(activity, SearchActivityDataaa.class);
                    intent.putExtra("WebSearchUrl", browserUri.toString());
                    activity.startActivity(intent);
                    activity.getPackageManager().getLaunchIntentForPackage(browserUri.toString());
                    // Returning here stops the search-query path below from starting a second
                    // screen for the same click.
                    return;
                }
                // The words are escaped, e.g. "cats & dogs" becomes "cats%20%26%20dogs".
                url = Uri.encode(url);
                // The encoded text is passed with a fixed query prefix and suffix, which is why
                // encoding comes first: a raw "&" in the words would otherwise break the q
                // parameter apart.
                StringBuilder searchQueryUrl = ViewUtils.concatToBuilder("https://www.google.com/search?q=", url, "&source=lnms&tbm=vid&sa=");
                intent = new Intent(activity, SearchActivityDataaa.class);
                intent.putExtra("WebSearchUrl", searchQueryUrl.toString());
                activity.startActivity(intent);
                activity.getPackageManager().getLaunchIntentForPackage(searchQueryUrl.toString());
            }
        }
    }
}
