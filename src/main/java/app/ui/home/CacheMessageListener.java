/*
 * Shows the host fragment's version name as a short toast when clicked, but only if at least a
 * second has passed since the click time recorded on that fragment.
 */
package app.ui.home;

import android.os.SystemClock;
import android.view.View;
import android.widget.Toast;

public final class CacheMessageListener implements View.OnClickListener {
    public final SettingsFragment owner;

    public CacheMessageListener(SettingsFragment hostFragment) {
        this.owner = hostFragment;
    }

    @Override
    public final void onClick(View v) {
        // The timestamp lives on the fragment, so a recent tap on another listener sharing it also
        // blocks this one; nothing shows when versionName is null.
        if (SystemClock.elapsedRealtime() - owner.lastClickMillis < 1000) {
            return;
        }
        owner.lastClickMillis = SystemClock.elapsedRealtime();
        if (owner.versionName != null) {
            Toast.makeText(owner.getActivity(), owner.versionName, Toast.LENGTH_SHORT).show();
        }
    }
}
