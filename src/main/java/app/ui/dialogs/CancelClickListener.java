package app.ui.dialogs;

import android.view.View;

/**
 * Dismisses the given dialog on click. The helper argument is not kept.
 */
public class CancelClickListener implements View.OnClickListener {
    public final j.f.b.d.h.d dialog;

    public CancelClickListener(DialogHelper helper, j.f.b.d.h.d dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
