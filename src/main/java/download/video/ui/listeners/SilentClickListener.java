/*
 * A click handler that does nothing, shared through one stateless instance so callers need no
 * allocation at all.
 */
package download.video.ui.listeners;

import android.view.View;
import android.view.View.OnClickListener;

public final class SilentClickListener implements OnClickListener {
    public static final SilentClickListener INSTANCE = new SilentClickListener();

    @Override
    public final void onClick(View view) {
    }
}
