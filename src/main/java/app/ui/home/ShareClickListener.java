/*
 * Opens the system share chooser with the app name as the subject and, as the text, a suggestion
 * followed by a store link built from the running package name. Taps are held to one per second
 * through the fragment's shared timestamp.
 */
package app.ui.home;

import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.View;

import download.video.downloader.free.R;

public final class ShareClickListener implements View.OnClickListener {
    public final SettingsFragment settingsFragment;

    public ShareClickListener(SettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public final void onClick(View view) {
        // ignore taps that come within a second of the last one
        if ((SystemClock.elapsedRealtime() - this.settingsFragment.lastClickMillis) < 1000) {
            return;
        }
        // Stored before the intent is built. The privacy and terms rows check the same field, so a
        // share tap also holds them off for a second.
        this.settingsFragment.lastClickMillis = SystemClock.elapsedRealtime();
        Intent intent = new Intent();
        intent.setAction("android.intent.action.SEND");
        intent.putExtra("android.intent.extra.SUBJECT", this.settingsFragment.getResources().getString(R.string.app_name));
        StringBuilder sb = new StringBuilder();
        sb.append(this.settingsFragment.getString(R.string.share_suggetion));
        // Uri.parse keeps the string as given, and append writes it back through toString, so for
        // a package named a.b the text ends in details?id=a.b.
        sb.append(Uri.parse("https://play.google.com/store/apps/details?id=" + this.settingsFragment.getActivity().getPackageName()));
        intent.putExtra("android.intent.extra.TEXT", sb.toString());
        intent.setType("text/plain");
        this.settingsFragment.startActivity(Intent.createChooser(intent, this.settingsFragment.getString(R.string.share_via)));
    }
}
