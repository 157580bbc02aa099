/*
 * Handles a tap on a VideoAdapter item's download control, in the same way as the listener for
 * VideoListAdapter. It prepares the VideoDownload folder under the public Downloads directory and
 * builds a progress dialog 85% of the screen wide. If a file with the item's name is already
 * there, it only shows a toast. Otherwise it shows the dialog, waits a fixed delay and hands the
 * copy to VideoAdapter.copyFile before dismissing the dialog.
 */
package app.video.adapter;

import android.app.Dialog;
import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import app.storage.StatusDirs;

import app.util.ViewUtils;

import download.video.downloader.free.R;

import java.io.File;

public class DownloadClickListenerAlt implements View.OnClickListener{

    /**
     * Items are read from this adapter's videos list by the stored index at tap time.
     */
    public final VideoAdapter adapter;
    public final int position;

    public DownloadClickListenerAlt(VideoAdapter videoAdapter, int position) {
        this.adapter = videoAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {


        String destinationFolder;
        int delay;
        // The destination is the same in both branches, and only the wait changes. Paths ending in
        // .mp4, .avi or .flv (case-sensitive) wait 4000 ms, and all others wait 2000 ms.
        if (adapter.videos.get(position).path.endsWith(".mp4")||
                adapter.videos.get(position).path.endsWith(".avi")||
                adapter.videos.get(position).path.endsWith(".flv")){
            // The folder string ends with "/" so that a file name can be appended without a
            // separator.
            destinationFolder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString()
                    + "/" + "VideoDownload" +"/";
            delay =4000;
        }else{
            destinationFolder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString()
                    + "/" + "VideoDownload" +"/";
            delay =2000;
        }



        File destinationFolder_file = new File(destinationFolder);

        // Only the last folder level is created here.
        if (!destinationFolder_file.exists()) {
            destinationFolder_file.mkdir();
        }

        //Progress Dialog...
        final Dialog progressDialog = new Dialog(adapter.context);
        final Window dialogWindow = ViewUtils.setDialogLayout(progressDialog, R.layout.custom_dialog_progress, false);
        //Dialog width: 85% of the screen width
        final DisplayMetrics metrics = new DisplayMetrics();
        final WindowManager manager = (WindowManager) adapter.context.getSystemService(Context.WINDOW_SERVICE);
        manager.getDefaultDisplay().getMetrics(metrics);
        // On a 720-pixel-wide display, the width is (int)(720 × 0.85) = 612 pixels, and the height
        // wraps the dialog's content.
        dialogWindow.setLayout((int) ((metrics.widthPixels * 0.85)) , ViewGroup.LayoutParams.WRAP_CONTENT);
        // Set background transparent...
        progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        //Checking if this status is already downloaded or not...

        File destFileCheck = new File(ViewUtils.stringBuilderOf(destinationFolder).append(adapter.videos.get(position).name).toString());
        // The existence check names the target after the item's name, not its path.
        if (destFileCheck.exists()){
            //Toast saying already file exists...
            Toast.makeText(adapter.context, "File already exist", Toast.LENGTH_SHORT).show();
        }else {
            progressDialog.show();

//         Simulated delay before copying.......

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    //Copying the file into the destination folder
                    if (adapter.videos.get(position).path.contains("Android")) {
                        VideoAdapter.copyFile(adapter,String.valueOf(StatusDirs.whatsAppBusinessMediaStatusDir), String.valueOf(new File(adapter.videos.get(position).path)),destinationFolder);
                    } else {
                        VideoAdapter.copyFile(adapter,String.valueOf(StatusDirs.whatsAppBusinessStatusDir), String.valueOf(new File(adapter.videos.get(position).path)),destinationFolder);
                    }
                    //Download ended here...
                    progressDialog.dismiss();
                }
            }, delay);
        }


    }
}
