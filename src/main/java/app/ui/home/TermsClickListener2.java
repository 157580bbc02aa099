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

public final class TermsClickListener2 implements View.OnClickListener {
    public final SettingsFragment settingsFragment;

    public TermsClickListener2(SettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public final void onClick(View view) {
        // ignore taps that come within a second of the last one
        if ((SystemClock.elapsedRealtime() - this.settingsFragment.lastClickMillis) < 1000) {
            return;
        }
        // The window starts before the network check, so an offline tap also blocks the next
        // second. The privacy and share listeners share this field.
        // For taps at 7000 ms and 8000 ms, the second one passes because 1000 is not less than
        // 1000.
        this.settingsFragment.lastClickMillis = SystemClock.elapsedRealtime();
        // Failures while building or starting the intent are printed only, and no feedback reaches
        // the user.
        try {
            if (ConnectionUtils.isNetworkAvailable(this.settingsFragment.getActivity())) {
                Uri termsUri = Uri.parse(AppPreferences.getString("termsAndCondition", ""));
                Log.e("gygdyw", "onClick: " + termsUri);
                String url = String.valueOf(termsUri);
                Intent intent = new Intent(this.settingsFragment.getActivity(), WebViewActivity.class);
                intent.putExtra("webString", url);
                this.settingsFragment.startActivity(intent);
            } else {
                Toast.makeText(this.settingsFragment.getActivity(), "No Internet Connection", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
