/*
 * Click handler for the Yes button of the storage-permission explanation dialog on the splash
 * screen. It dismisses the dialog first, then asks for write and read external storage in one
 * request, so the result for both permissions comes back in a single onRequestPermissionsResult
 * call.
 */
package app.ui.listeners;

import android.Manifest;
import android.app.Dialog;
import android.view.View;

import androidx.core.app.ActivityCompat;

import download.video.downloader.free.activities.SplashScreenActivity;

/**
 * The Yes of the permission explanation dialog: closes the dialog and asks for the storage
 * permissions.
 */
public class DialogYesListener implements View.OnClickListener {
    public final SplashScreenActivity activity;
    public final Dialog dialog;

    public DialogYesListener(SplashScreenActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // Request code 1000 is the one SplashScreenActivity.onRequestPermissionsResult handles.
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE}, 1000);
    }
}
