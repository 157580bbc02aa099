package app.ui.home;

import android.content.DialogInterface;

public class DismissPromptListener implements DialogInterface.OnClickListener {

    /**
     * The fragment argument is ignored; any button press just dismisses the dialog.
     */
    public DismissPromptListener(HomeFragment browseFragment) {
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dia, int which) {
        dia.dismiss();
    }
}
