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

public final class PrivacyClickListener2 implements View.OnClickListener {
    public final SettingsFragment settingsFragment;

    public PrivacyClickListener2(SettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public final void onClick(View view) {
        // ignore taps that come within a second of the last one
        if ((SystemClock.elapsedRealtime() - this.settingsFragment.lastClickMillis) < 1000) {
            return;
        }
        // The timestamp is stored before the network check, so an offline tap still starts a new
        // one-second window. The field is shared with the terms and share listeners.
        // elapsedRealtime is monotonic and ignores wall-clock changes. For taps at 5000 ms and
        // 5800 ms, the second one is dropped because 800 < 1000.
        this.settingsFragment.lastClickMillis = SystemClock.elapsedRealtime();
        // Any exception from parsing or launching is printed and swallowed, and the tap then does
        // nothing.
        try {
            if (ConnectionUtils.isNetworkAvailable(this.settingsFragment.getActivity())) {
                Uri privacyPolicyUri = Uri.parse(AppPreferences.getString("privacyPolicy", ""));
                Log.e("gygdyw", "onClick: " + privacyPolicyUri);
                String url = String.valueOf(privacyPolicyUri);
                Intent intent = new Intent(this.settingsFragment.getActivity(), WebViewActivity.class);
                intent.putExtra("webString", url);
                this.settingsFragment.startActivity(intent);
            } else {
                Toast.makeText(this.settingsFragment.getContext(), "No Internet Connection", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
