/*
 * Opens a confirmation dialog for clearing browser cookies, reusing the clear-history layout with
 * its own title and text. Yes goes to ClearCookiesConfirmListener and no goes to
 * DismissDialogListener2.
 */
package app.ui.home;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import download.video.downloader.free.R;
import app.util.ViewUtils;

public final class ClearCookiesClickListener implements View.OnClickListener {
    public final SettingsFragment cookieFragment;

    @Override
    public final void onClick(View v) {
        // Debounce through the fragment's shared lastClickMillis on the monotonic elapsedRealtime
        // clock. After a click accepted at 5000 ms, a click at 5600 ms is dropped and one at 6000
        // ms passes.
        if (SystemClock.elapsedRealtime() - cookieFragment.lastClickMillis >= 1000) {
            cookieFragment.lastClickMillis = SystemClock.elapsedRealtime();
            Dialog cookieDialog = new Dialog(cookieFragment.getActivity());
            Window win = ViewUtils.setDialogLayout(cookieDialog, R.layout.custom_dialog_clear_history, false);
            double width = SettingsFragment.screenWidth(cookieFragment.getContext());
            // Width is 85% of screenWidth truncated to int, so 1080 gives 918; height wraps the
            // content.
            ViewUtils.setDialogSize(win, ((int) (width * 0.85d)), ViewGroup.LayoutParams.WRAP_CONTENT, cookieDialog, android.R.color.transparent);

            TextView yes = cookieDialog.findViewById(R.id.tv_yes);
            TextView no = cookieDialog.findViewById(R.id.tv_no);
            TextView title = cookieDialog.findViewById(R.id.tv_history);
            TextView details = cookieDialog.findViewById(R.id.tv_details);
            title.setText("Clear cookies");
            details.setText("Would you like to clear all browser cookies?");
            yes.setOnClickListener(new ClearCookiesConfirmListener(cookieFragment, cookieDialog));
            no.setOnClickListener(new DismissDialogListener2(cookieDialog));
            cookieDialog.show();
        }
    }

    public ClearCookiesClickListener(SettingsFragment cookieFragment) {
        this.cookieFragment = cookieFragment;
    }
}
