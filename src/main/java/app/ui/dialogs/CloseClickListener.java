package app.ui.dialogs;

import android.view.View;

/**
 * Closes the given dialog on click. The helper argument is not stored.
 */
public class CloseClickListener implements View.OnClickListener {
    public final j.f.b.d.h.d dialog;

    public CloseClickListener(DialogHelper helper, j.f.b.d.h.d dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }

}
