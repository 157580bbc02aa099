/*
 * A click handler that does nothing, shared through one stateless instance so callers need no
 * allocation.
 */
package download.video.ui.listeners;

import android.view.View;
import android.view.View.OnClickListener;

public final class NoOpClickListener implements OnClickListener {
    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    @Override
    public final void onClick(View view) {
    }
}
