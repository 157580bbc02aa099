/*
 * Closes the dialog it was given on each click. The videos fragment passed to the constructor is
 * not stored anywhere.
 */
package app.ui.home;

import android.app.Dialog;
import android.view.View;

public class DismissDialogFromVideosClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public DismissDialogFromVideosClickListener(DownloadedVideosFragment downloadedVideosFragment, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
