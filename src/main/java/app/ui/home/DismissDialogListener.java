package app.ui.home;

import android.content.DialogInterface;

public class DismissDialogListener implements DialogInterface.OnClickListener {

    /**
     * The fragment argument is ignored; any button press just dismisses the dialog.
     */
    public DismissDialogListener(HomeFragment browseFragment) {
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dia, int which) {
        dia.dismiss();
    }
}
