/*
 * Closes the given dialog when its view is tapped; the SettingsFragment argument is accepted but
 * not stored.
 */
package app.ui.home;

import android.app.Dialog;
import android.view.View;

public class DismissListener implements View.OnClickListener {
    public final Dialog dialog;

    public DismissListener(SettingsFragment settingsFragment, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
