/*
 * Click handler for the update dialog's button. It dismisses the dialog, then opens either this
 * app's store page, when url equals the package name, or url as a web address.
 */
package app.ads.config;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;

import app.util.ViewUtils;

public class UpdateButtonListener implements View.OnClickListener {

    public final Dialog dialog;
    public final String url;

    public final Activity activity;

    public UpdateButtonListener(Dialog dialog, String url, Activity activity) {
        this.dialog = dialog;
        this.url = url;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();

        // Exact equality with getPackageName() selects the store branch. The market intent starts
        // only if at least one activity resolves it; otherwise the click just closes the dialog.
        if (url.equals(activity.getPackageName())) {
            final Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(ViewUtils.stringBuilderOf("market://details?id=").append(url).toString()));
            if (activity.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() >= 1) {
                activity.startActivity(intent);
            }
        } else {
            Uri uri = Uri.parse(url);
            if (!url.startsWith("http://") && !url.startsWith("https://"))
                uri = Uri.parse(ViewUtils.stringBuilderOf("http://").append(url).toString());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            activity.startActivity(intent);
        }
    }
}
