/*
 * Dismisses the shared static mediaDialog of SearchActivityDataaa if it exists and is showing,
 * then the dialog given at construction. The sheet argument is not stored.
 */
package app.ui.search;

import android.app.Dialog;
import android.view.View;

import download.video.downloader.free.DataActivityMain.SearchActivityDataaa;
import download.video.downloader.free.DataActivityMain.SearchActivityDataaa.SearchSheet;

public class DismissDialogListener implements View.OnClickListener {

    public final Dialog dialog;

    public DismissDialogListener(SearchSheet sheet, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The null check and the isShowing guard let a click go through when no media dialog was
        // ever made or it is already closed.
        if (SearchActivityDataaa.mediaDialog != null && SearchActivityDataaa.mediaDialog.isShowing()) {
            SearchActivityDataaa.mediaDialog.dismiss();
        }
        this.dialog.dismiss();
    }
}
