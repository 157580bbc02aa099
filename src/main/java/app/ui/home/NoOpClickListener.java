package app.ui.home;

import android.view.View;
import android.widget.TextView;

public final class NoOpClickListener implements View.OnClickListener {

    /**
     * One shared instance is enough because the listener keeps no state.
     */
    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    @Override
    public final void onClick(View v) {
        // Only reads the shared path label; nothing else happens on click
        TextView pathText = SettingsFragment.pathText;
    }
}
