/*
 * Closes the dialog it was built with on each click. The images fragment passed to the constructor
 * is not kept.
 */
package app.ui.home;

import android.app.Dialog;
import android.view.View;

public class DismissDialogClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public DismissDialogClickListener(DownloadedImagesFragment downloadedImagesFragment, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
