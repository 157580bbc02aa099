/*
 * Holds the name view, sheet and result callback that QualityClickListener reads after casting the
 * adapter's listener to this type.
 */
package app.ui.dialogs;

import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.ui.dialogs.DialogHelper.ResultCallback;
import app.ui.dialogs.QualityAdapter.SelectionListener;

/**
 * The selection interface is empty, so implementing it only lets this object serve as the
 * adapter's listener.
 */
public class DialogHolder implements SelectionListener {
    public final TextView nameView;
    public final BottomSheetDialog dialog;
    public final ResultCallback callback;

    public DialogHolder(DialogHelper helper, TextView nameView, BottomSheetDialog dialog, ResultCallback callback) {
        this.nameView = nameView;
        this.dialog = dialog;
        this.callback = callback;
    }
}
