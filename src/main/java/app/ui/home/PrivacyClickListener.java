/*
 * Closes the popup menu, then opens the privacy policy address kept in app preferences inside the
 * in-app web view, or shows a toast when no network is reported. Taps within a second of the
 * fragment's last click are dropped, but only after the menu has closed.
 */
package app.ui.home;

import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import app.ads.config.ConnectionUtils;
import app.ui.listeners.WebViewActivity;
import app.storage.AppPreferences;

public class PrivacyClickListener implements View.OnClickListener {

    public final HomeFragment owner;


    public PrivacyClickListener(HomeFragment hostFragment) {
        this.owner = hostFragment;
    }

    @Override
    public void onClick(View v) {
        owner.popupMenu.dismiss();
        if (SystemClock.elapsedRealtime() - owner.lastClickMillis < 1000)
            return;
        owner.lastClickMillis = SystemClock.elapsedRealtime();
        try {
            if (ConnectionUtils.isNetworkAvailable(owner.getActivity())) {
                // A missing preference falls back to the empty default, so the web view gets an
                // empty webString rather than null.
                Uri privacyPolicyUri = Uri.parse(AppPreferences.getString("privacyPolicy", ""));
                Log.e("gygdyw", "onClick: " + privacyPolicyUri);
                String web = String.valueOf(privacyPolicyUri);
                Intent intent = new Intent(owner.getActivity(), WebViewActivity.class);
                intent.putExtra("webString", web);
                owner.startActivity(intent);
            } else {
                Toast.makeText(owner.getContext(), "No Internet Connection", Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
            // Any exception thrown from the network check through starting the activity is
            // printed, and the click ends without a message to the user.
            e.printStackTrace();
        }

    }
}
