/*
 * Downloads every image selected in the activity's imageAdapter when clicked. With nothing
 * selected it only shows a toast and returns, leaving the dialog open. Otherwise it shows a
 * centered start toast, calls Downloader.download once per selected item in list order, writing
 * into DownloadConfig.videoDownloadPath, and then dismisses the dialog.
 */
package app.ui.search;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import app.download.api.DownloadConfig;
import app.download.api.Downloader;

import download.video.downloader.free.DataActivityMain.SearchActivityDataaa.SearchSheet;
import download.video.downloader.free.R;

public class DownloadSelectedListener implements View.OnClickListener {

    public final SearchSheet sheet;
    public final Dialog dialog;

    public DownloadSelectedListener(SearchSheet sheet, Dialog dialog) {
        this.sheet = sheet;

        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        int i = 0;
        // An empty selection returns before the start toast and before dismiss, so the user can
        // pick images and tap again.
        if (this.sheet.activity.imageAdapter.selectedItems.size() == 0) {
            Toast.makeText(this.sheet.activity, "Please select image first.", Toast.LENGTH_SHORT).show();
            return;
        }
        // The path is read once, so all files of one tap go to the same folder.
        String dirPath = DownloadConfig.videoDownloadPath;
        Toast toast = Toast.makeText(this.sheet.activity, this.sheet.activity.getResources().getString(R.string.download_started), Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
        while (i < this.sheet.activity.imageAdapter.selectedItems.size()) {
            // Every file goes to videoDownloadPath and is named from the millisecond clock, e.g.
            // Instagram_<millis>.png.
            // The loop index is added, so the files of one tap never share a name.
            Downloader.download(this.sheet.activity.imageAdapter.selectedItems.get(i), dirPath, this.sheet.activity, new StringBuilder("Instagram_").append(System.currentTimeMillis() + i).append(".png").toString());
            // The size is re-read on each pass, so the loop runs once per selected item, with i
            // from 0 to size minus 1.
            i++;
        }
        this.dialog.dismiss();
    }
}
