package app.ui.home;

import android.content.DialogInterface;

public class DismissPromptListener implements DialogInterface.OnClickListener {
    public final HomeFragment browseFragment;

    /**
     * Okay of the Unsupported Site dialog: clears the fragment's unsupported-site flag, so the
     * next search is checked afresh, and dismisses the dialog.
     */
    public DismissPromptListener(HomeFragment browseFragment) {
        this.browseFragment = browseFragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dia, int which) {
        browseFragment.unsupportedSiteEntered = false;
        dia.dismiss();
    }
}
