/*
 * Closes the dialog passed in at construction when its view is clicked, and keeps no other state.
 */
package app.ui.home;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

public final class DismissDialogListener2 implements View.OnClickListener {
    public final Dialog dialog;

    public DismissDialogListener2(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        TextView pathText = SettingsFragment.pathText;
        dialog.dismiss();

    }
}
