/*
 * Dismiss listener that turns each dismissal of the dialog it is registered on into one
 * onDismissed call on the callback; the helper is not stored.
 */
package app.ui.dialogs;

import android.content.DialogInterface;

import app.ui.dialogs.DialogHelper.ResultCallback;

public class DismissListener implements DialogInterface.OnDismissListener {
    public final ResultCallback callback;

    public DismissListener(DialogHelper helper, ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        this.callback.onDismissed();
    }

}
