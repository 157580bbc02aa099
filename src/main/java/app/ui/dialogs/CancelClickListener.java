/*
 * Click listener that dismisses the bottom sheet handed to its constructor each time its view is
 * tapped; the helper argument is not stored.
 */
package app.ui.dialogs;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public class CancelClickListener implements View.OnClickListener {
    public final BottomSheetDialog dialog;

    public CancelClickListener(DialogHelper helper, BottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
