/*
 * Click handler that dismisses the dialog passed at construction. The SearchSheet argument is
 * accepted but not kept.
 */
package app.ui.search;

import android.app.Dialog;
import android.view.View;

import download.video.downloader.free.DataActivityMain.SearchActivityDataaa.SearchSheet;

public class DismissListener implements View.OnClickListener {

    public final Dialog dialog;

    public DismissListener(SearchSheet sheet, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
