/*
 * Closes whichever dialog invoked it and ignores which button was pressed, so one shared stateless
 * instance can serve every caller, such as the search listener's alert.
 */
package download.video.ui.listeners;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

public final class DismissDialogClickListener implements OnClickListener {
    public static final DismissDialogClickListener INSTANCE = new DismissDialogClickListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
