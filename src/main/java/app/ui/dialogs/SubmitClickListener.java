/*
 * Sends the stored label and the input view's current text to the result callback, then dismisses
 * the sheet. label and name hold the same string, and dialog and sheet hold the same sheet.
 */
package app.ui.dialogs;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import app.ui.dialogs.DialogHelper.ResultCallback;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public class SubmitClickListener implements View.OnClickListener {
    public final String         label;
    public final BottomSheetDialog    dialog;
    public final TextView       inputView;
    public final ResultCallback callback;
    public final String         name;
    public final BottomSheetDialog    sheet;

    public SubmitClickListener(DialogHelper helper, String label, BottomSheetDialog dialog, TextView inputView, ResultCallback callback) {
        this.label = label;
        this.dialog = dialog;
        this.inputView = inputView;
        this.callback = callback;
        this.name = label;
        this.sheet = dialog;
    }

    @Override
    public final void onClick(View view) {
        String text = this.inputView.getText().toString();
        String name = this.name;

        // A null label becomes an empty string, so onResult never receives a null name.
        if (name == null || name.isEmpty()) {
            name = "";
        }
        Log.e("check52", "lambdashowSimpleSheet0: " + name);
        // The callback runs before dismiss, so it still sees the sheet open and the input text as
        // it was typed.
        callback.onResult(name, text);

        sheet.dismiss();
    }
}
