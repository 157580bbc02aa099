/*
 * Handles the confirm button of a delete-all dialog for downloaded videos. It closes that dialog
 * and shows a progress dialog sized to the screen. It then removes each file in the fragment's
 * video list and sends a media scanner broadcast for each removed path. After a 3 second delay it
 * shows a success toast, closes the progress dialog and reloads the videos.
 */
package app.ui.home;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import download.video.downloader.free.R;

import java.io.File;
import app.util.ViewUtils;

public class DeleteFilesFromVideosClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final DownloadedVideosFragment fragment;

    public DeleteFilesFromVideosClickListener(DownloadedVideosFragment downloadedVideosFragment, Dialog dialog) {
        this.fragment = downloadedVideosFragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        final Dialog dialog = new Dialog(this.fragment.getContext());
        Window window = ViewUtils.setDialogLayout(dialog, R.layout.custom_dialog_progress, false);
        double screenWidth = DownloadedVideosFragment.getWidth(this.fragment.getContext());
        // The width is 85 percent of the screen width, truncated to int, so a 720 pixel screen
        // gives 612.
        ViewUtils.setDialogSize(window, (int)(screenWidth * 0.85d), ViewGroup.LayoutParams.WRAP_CONTENT, dialog, android.R.color.transparent);
        ((TextView) dialog.findViewById(R.id.tv_history)).setVisibility(View.GONE);
        dialog.show();

        // Each entry's file path is read from its path field. Missing files are skipped. The
        // first failed delete ends the loop without a reload.
        for (int i = 0; i < this.fragment.videoList.size(); i++) {
            File file = new File(this.fragment.videoList.get(i).path);
            if (file.exists()) {
                boolean deleted = file.delete();
                if (!deleted) {
                    dialog.dismiss();
                    Toast.makeText(this.fragment.getActivity(), "File Not Deleted", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The scan broadcast is sent for each deleted path so the media store can update
                // its entry before the later reload queries it again.
                Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                intent.setData(Uri.fromFile(file));
                this.fragment.getActivity().sendBroadcast(intent);
            }
        }
        // This delayed step is reached only when no delete failed. The toast and the reload come
        // after the progress dialog has been visible for 3000 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(DeleteFilesFromVideosClickListener.this.fragment.getContext(), "Files Delete Successfully", Toast.LENGTH_SHORT).show();
                dialog.dismiss();
                DeleteFilesFromVideosClickListener.this.fragment.loadVideos();
            }
        }, 3000);
    }
}
