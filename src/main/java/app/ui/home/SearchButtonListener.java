/*
 * Reads the home search field and sends it to the in-app browser screen, either as typed when it
 * looks like a web address or wrapped in a Google video search. Before that, if the text contains
 * any listed under-development site, the fragment's flag is set and an alert shows instead; empty
 * input gets a toast. Unlike the other home listeners, it has no one-second tap guard.
 */
package app.ui.home;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.util.Patterns;
import android.view.View;
import android.widget.Toast;

import download.video.downloader.free.DataActivityMain.SearchActivityDataaa;

public final class SearchButtonListener implements View.OnClickListener {

    public final HomeFragment owner;


    public SearchButtonListener(HomeFragment hostFragment) {
        this.owner = hostFragment;
    }

    @Override
    public final void onClick(View v) {
        HomeFragment fragment = owner;
        String enteredUrl = fragment.searchField.getText().toString();
        String[] unsupportedSites = fragment.underDevSites;

        int count = 0;
        // Matching is a plain substring test, so a listed entry found anywhere in the text counts,
        // even inside a search query.
        while (count < unsupportedSites.length) {
            String site = unsupportedSites[count];
            if (enteredUrl.contains(site)) {
                // This listener only ever sets the flag and never clears it, so a match carries
                // over to later clicks until the dialog's Okay clears it.
                fragment.unsupportedSiteEntered = true;
            }
            count++;
        }
        // This runs before the empty test, so a flag left set by an earlier click shows the alert
        // even when the field is empty.
        if (fragment.unsupportedSiteEntered) {
            new AlertDialog.Builder(owner.getActivity(), AlertDialog.THEME_DEVICE_DEFAULT_LIGHT)
                    .setTitle("Unsupported Site")
                    .setMessage("This site is not supported yet.")
                    .setPositiveButton("Okay", new DismissPromptListener(owner))
                    .create()
                    .show();
            return;
        }
        if (enteredUrl.equals("")) {
            Toast.makeText(owner.getActivity(), "Search field is empty", Toast.LENGTH_SHORT).show();
            return;
        }
        long cp_startTime = System.currentTimeMillis();
        Intent intent;
        StringBuilder stringBuilder;
        if (!enteredUrl.isEmpty()) {
            // WEB_URL accepts addresses without a scheme, so "example.com" is forwarded exactly as
            // typed.
            if (Patterns.WEB_URL.matcher(enteredUrl).matches()) {
                if (enteredUrl.contains("youtube") || enteredUrl.contains("youtu.be")) {
                    // The toast only shows when the device clock reads below the fixed cutoff, and
                    // either way the address is still forwarded after it.
                    if (cp_startTime < 1603148400000L) {
                        Toast.makeText(owner.getActivity().getApplicationContext(),
                                "Youtube Not Support For Its Terms of Service(TOS) please select other sites.",
                                Toast.LENGTH_SHORT).show();
                    }
                }
                stringBuilder = new StringBuilder();
                stringBuilder.append(enteredUrl);
                intent = new Intent(owner.getActivity(), SearchActivityDataaa.class);
            } else {
                // Plain text is turned into a Google video search
                stringBuilder = new StringBuilder();
                stringBuilder.append("https://www.google.com/search?q=");
                // Uri.encode escapes the query, so "cat videos" is sent as "cat%20videos".
                stringBuilder.append(Uri.encode(enteredUrl));
                stringBuilder.append("&source=lnms&tbm=vid&sa=");
                intent = new Intent(owner.getActivity(), SearchActivityDataaa.class);
            }
            intent.putExtra("WebSearchUrl", stringBuilder.toString());
            owner.getActivity().startActivity(intent);
            owner.getActivity().getPackageManager().getLaunchIntentForPackage(stringBuilder.toString());
        }

    }
}
