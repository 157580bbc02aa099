/*
 * Each tap dismisses the bottom sheet given at construction, exactly as the cancel listener does;
 * the helper argument is not stored.
 */
package app.ui.dialogs;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public class CloseClickListener implements View.OnClickListener {
    public final BottomSheetDialog dialog;

    public CloseClickListener(DialogHelper helper, BottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }

}
