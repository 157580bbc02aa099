/*
 * Same behaviour as DismissListener: each dismissal of the dialog it is registered on calls the
 * callback's onDismissed once, and the helper is discarded.
 */
package app.ui.dialogs;

import android.content.DialogInterface;

import app.ui.dialogs.DialogHelper.ResultCallback;

public class DismissNotifier implements DialogInterface.OnDismissListener {
    public final ResultCallback callback;

    public DismissNotifier(DialogHelper helper, ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        this.callback.onDismissed();
    }

}
