/*
 * Empties the app's cache folder on click and confirms with a toast, allowing one click per second
 * through the fragment's shared click timestamp.
 */
package app.ui.home;

import android.os.SystemClock;
import android.view.View;
import android.widget.Toast;

import java.io.File;

public final class ClearCacheListener implements View.OnClickListener {
    public final SettingsFragment owner;

    public ClearCacheListener(SettingsFragment hostFragment) {
        this.owner = hostFragment;
    }

    @Override
    public final void onClick(View v) {
        if (SystemClock.elapsedRealtime() - owner.lastClickMillis < 1000) {
            return;
        }
        owner.lastClickMillis = SystemClock.elapsedRealtime();
        // The app's cache folder, where the WebView keeps its cache too.
        deleteContents(owner.getContext().getCacheDir());

        // The toast shows whether or not every delete succeeded, since the results of File.delete
        // are not looked at.
        Toast.makeText(owner.getContext(), "Cache cleared", Toast.LENGTH_SHORT).show();
    }

    /** Deletes everything below dir, keeping dir itself. */
    private static void deleteContents(File dir) {
        // listFiles returns null for a plain file or an unreadable folder, which ends the
        // recursion. Each child's contents go first because File.delete only removes empty
        // folders, and the top folder itself is kept.
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteContents(child);
                child.delete();
            }
        }
    }
}
