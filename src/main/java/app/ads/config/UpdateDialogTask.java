/*
 * Runnable that builds and shows a non-cancelable update dialog with the given message. Its update
 * button is wired to UpdateButtonListener with the same url and activity. Nothing happens when the
 * activity is finishing.
 */
package app.ads.config;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import download.video.downloader.free.R;

import shared.helpers.common.AppHelper;

public class UpdateDialogTask implements Runnable {
    public final Activity activity;
    public final String message;
    public final String url;

    public UpdateDialogTask(Activity activity, String message, String url) {
        this.activity = activity;
        this.message = message;
        this.url = url;
    }

    @Override
    public void run() {
        if (!activity.isFinishing()) {
            Dialog dialogAppUpdate = new Dialog(activity, R.style.ThemeWithCorners);
            dialogAppUpdate.setContentView(R.layout.update_dialog);
            // The dialog is not cancelable, so the update button, whose listener dismisses it, is
            // the way out.
            dialogAppUpdate.setCancelable(false);

            TextView txtTitle = dialogAppUpdate.findViewById(R.id.txtTitle);
            TextView txtMessage = dialogAppUpdate.findViewById(R.id.txtDescription);
            txtMessage.setText(message);

            dialogAppUpdate.findViewById(R.id.btnupdate);

            // AppHelper.skipUpdate is called with true each time the dialog is built, before the
            // user taps anything.
            AppHelper.skipUpdate(activity, true);

            dialogAppUpdate.findViewById(R.id.btnupdate).setOnClickListener(new UpdateButtonListener(dialogAppUpdate, url, activity));

            dialogAppUpdate.show();
        }
    }
}
