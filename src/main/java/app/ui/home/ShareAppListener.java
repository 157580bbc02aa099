/*
 * Closes the popup menu and, at most once a second, opens a share chooser. The shared plain text
 * is the share suggestion string followed by the app's store listing link.
 */
package app.ui.home;

import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.View;

import download.video.downloader.free.R;

public class ShareAppListener implements View.OnClickListener {

    public final HomeFragment owner;


    public ShareAppListener(HomeFragment hostFragment) {
        this.owner = hostFragment;
    }

    @Override
    public void onClick(View v) {
        owner.popupMenu.dismiss();
        // Ignore repeated taps within a second
        if (SystemClock.elapsedRealtime() - owner.lastClickMillis < 1000)
            return;
        owner.lastClickMillis = SystemClock.elapsedRealtime();
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_SUBJECT, owner.getResources().getString(R.string.app_name));
        // The link is built from the running package name. For example, com.example.app gives
        // ...details?id=com.example.app, appended straight after the suggestion text with no
        // separator.
        intent.putExtra(Intent.EXTRA_TEXT, owner.getString(R.string.share_suggetion) + Uri.parse("https://play.google.com/store/apps/details?id=" + owner.getActivity().getPackageName()));
        intent.setType("text/plain");
        owner.startActivity(Intent.createChooser(intent, owner.getString(R.string.share_via)));
    }
}
