package download.video.ui.listeners;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

import download.video.downloader.free.DowVideoPAck.Activity.HomeBrowserAc;

/**
 * Dismisses the dialog whichever button was pressed. SearchClickListener's alert reuses the shared
 * INSTANCE.
 */
public final class DismissDialogClickListener implements OnClickListener {
    public static final DismissDialogClickListener INSTANCE = new DismissDialogClickListener();

    @Override
    public final void onClick(DialogInterface dialog, int it) {
        int i = HomeBrowserAc.DEFAULT_INDEX;
        dialog.dismiss();
    }
}
