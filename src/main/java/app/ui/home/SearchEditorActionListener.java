/*
 * Handles the search key of the home search field. If the text contains any entry of
 * underDevSites, it shows an Unsupported Site dialog. Otherwise it opens SearchActivityDataaa with
 * either the typed URL or a Google video search for the text.
 */
package app.ui.home;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import download.video.downloader.free.DataActivityMain.SearchActivityDataaa;
import app.util.ViewUtils;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final HomeFragment browseFragment;

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Other editor actions fall through to return false.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String inputSite = browseFragment.searchField.getText().toString();
            // Plain substring check over every entry with no early exit, so an entry "abc" matches
            // the input "wwwabcx".
            for (String site : browseFragment.underDevSites) {
                if (inputSite.contains(site)) {
                    browseFragment.unsupportedSiteEntered = true;
                }
            }
            // This listener never clears unsupportedSiteEntered, so after one match, later searches
            // also reach the Unsupported Site dialog until its Okay clears it.
            if (!browseFragment.unsupportedSiteEntered) {
                if (inputSite.equals("")) {
                    Toast.makeText(browseFragment.getActivity(), "Search field is empty", Toast.LENGTH_SHORT).show();
                } else {
                    long timestampMillis = System.currentTimeMillis();
                    if (!inputSite.isEmpty()) {
                        StringBuilder searchUrlBuilder;
                        Intent searchIntent;
                        // Text accepted by Patterns.WEB_URL is used as typed. Anything else
                        // becomes a query: "cat video" is encoded to "cat%20video" inside the
                        // Google search URL with tbm=vid.
                        if (Patterns.WEB_URL.matcher(inputSite).matches()) {
                            // The toast shows only while the current time is below the fixed
                            // constant, and it does not stop the launch that follows.
                            if ((inputSite.contains("youtube") || inputSite.contains("youtu.be")) && 1603148400000L > timestampMillis) {
                                Toast.makeText(browseFragment.getActivity().getApplicationContext(), "Youtube Not Support For Its Terms of Service(TOS) please select other sites.", Toast.LENGTH_SHORT).show();
                            }
                            searchUrlBuilder = ViewUtils.stringBuilderOf(inputSite);
                            searchIntent = new Intent(browseFragment.getActivity(), SearchActivityDataaa.class);
                        } else {
                            searchUrlBuilder = ViewUtils.concatToBuilder("https://www.google.com/search?q=", Uri.encode(inputSite), "&source=lnms&tbm=vid&sa=");
                            searchIntent = new Intent(browseFragment.getActivity(), SearchActivityDataaa.class);
                        }
                        // Both branches use the same WebSearchUrl extra key that the tile
                        // listeners use.
                        searchIntent.putExtra("WebSearchUrl", searchUrlBuilder.toString());
                        browseFragment.getActivity().startActivity(searchIntent);
                        browseFragment.getActivity().getPackageManager().getLaunchIntentForPackage(searchUrlBuilder.toString());
                    }
                }
            } else {
                // Okay goes to DismissDialogListener, which clears unsupportedSiteEntered.
                new AlertDialog.Builder(browseFragment.getActivity(), AlertDialog.THEME_DEVICE_DEFAULT_LIGHT).setTitle("Unsupported Site").setMessage("This site is not supported yet.").setPositiveButton("Okay", new DismissDialogListener(browseFragment)).create().show();
            }
            DisplayMetrics displayMetrics = new DisplayMetrics();
            browseFragment.getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        }
        // Returning false leaves the action unconsumed, so the platform may still apply its
        // default handling.
        return false;
    }

    public SearchEditorActionListener(HomeFragment browseFragment) {
        this.browseFragment = browseFragment;
    }
}
