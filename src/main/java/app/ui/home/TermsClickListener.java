/*
 * Closes the popup menu, then opens the terms address stored in app preferences in the in-app web
 * view, or shows a toast when no network is reported. The one-second guard only applies after the
 * menu has closed.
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

public class TermsClickListener implements View.OnClickListener {

    public final HomeFragment owner;


    public TermsClickListener(HomeFragment hostFragment) {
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
                // With no stored value, the empty default is parsed and the web view receives an
                // empty webString.
                Uri termsUri = Uri.parse(AppPreferences.getString("termsAndCondition", ""));
                Log.e("gygdyw", "onClick: " + termsUri);
                String web = String.valueOf(termsUri);
                Intent intent = new Intent(owner.getActivity(), WebViewActivity.class);
                intent.putExtra("webString", web);
                owner.startActivity(intent);
            } else {
                Toast.makeText(owner.getActivity(), "No Internet Connection", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // Any exception from the network check through starting the activity is printed, and
            // the click ends without feedback to the user.
            e.printStackTrace();
        }
    }
}
