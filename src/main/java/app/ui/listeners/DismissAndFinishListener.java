/*
 * Closes the given dialog and then finishes the splash activity, so one tap removes the dialog and
 * leaves that screen; dismissing first keeps the dialog window from outliving its activity.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.view.View;

import download.video.downloader.free.activities.SplashScreenActivity;

public class DismissAndFinishListener implements View.OnClickListener {
    public final SplashScreenActivity activity;
    public final Dialog dialog;

    public DismissAndFinishListener(SplashScreenActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.finish();
    }
}
