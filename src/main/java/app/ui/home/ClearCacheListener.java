package app.ui.home;

import android.os.SystemClock;
import android.view.View;
import android.widget.Toast;

public final class ClearCacheListener implements View.OnClickListener {
    public final SettingsFragment owner;

    public ClearCacheListener(SettingsFragment hostFragment) {
        this.owner = hostFragment;
    }

    @Override
    public final void onClick(View v) {
        // Taps less than 1000 ms after the fragment's last recorded click are ignored.
        if (SystemClock.elapsedRealtime() - owner.lastClickMillis < 1000) {
            return;
        }
        // The new timestamp is stored before the toast, so rapid repeats are dropped.
        owner.lastClickMillis = SystemClock.elapsedRealtime();


        Toast.makeText(owner.getContext(), "Cache cleared", Toast.LENGTH_SHORT).show();
    }
}
