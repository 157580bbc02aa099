/*
 * Closes the fragment's popup menu and shows the version name as a toast, ignoring repeated taps
 * that come within a second.
 */
package app.ui.home;

import android.os.SystemClock;
import android.view.View;
import android.widget.Toast;

public class MessageClickListener implements View.OnClickListener {

    public final HomeFragment owner;


    public MessageClickListener(HomeFragment hostFragment) {
        this.owner = hostFragment;
    }


    @Override
    public void onClick(View v) {
        // The menu is dismissed first, so it closes even when the tap is then dropped by the
        // guard.
        owner.popupMenu.dismiss();
        if (SystemClock.elapsedRealtime() - owner.lastClickMillis < 1000)
            return;
        owner.lastClickMillis = SystemClock.elapsedRealtime();
        if (owner.versionName != null) {
            Toast.makeText(owner.getActivity(), owner.versionName, Toast.LENGTH_SHORT).show();
        }
    }
}
