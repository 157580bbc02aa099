/*
 * Binds each Setting item of a RecyclerView to a single_item_status row. Glide loads the item's
 * path as a thumbnail, and video items show two play markers. The whole row, the download area and
 * the share area each get a new PreviewClickListener, DownloadClickListener or ShareClickListener
 * tied to the bound position. The static copyVideoFile does the byte copy, gallery scan and toast
 * that DownloadClickListener schedules after its delay.
 */
package app.video.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.model2.Setting;

import com.bumptech.glide.Glide;

import app.util.ViewUtils;

import download.video.downloader.free.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Lists Setting items by their file path; the click listeners read items, context, dialog
 * and lastClickTime directly.
 */
public class VideoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The constructor replaces this empty list with the caller's list, which is stored as it is
     * and not copied.
     */
    public ArrayList<Setting> items = new ArrayList<>();
    public Context context;
    /**
     * Holds the last video preview dialog. The completion listener of a playing video dismisses
     * whatever this field holds at that moment.
     */
    public AlertDialog dialog;
    /**
     * Elapsed-realtime milliseconds of the last accepted share tap, shared by every row's
     * ShareClickListener.
     */
    public long lastClickTime =0 ;

    public VideoListAdapter(Context context, ArrayList<Setting> filePaths) {
        this.context = context;
        this.items = filePaths;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(
            ViewGroup parent, int viewType) {
        View convertView = ViewUtils.inflate(parent, R.layout.single_item_status, parent, false);
        return new ItemViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        Glide
                .with(context)
                .load(items.get(position).path)
                .into(itemViewHolder.thumbnail);
        // Visibility is set in both branches because a recycled holder may have shown a video
        // before.
        if (items.get(position).isVideo) {
            itemViewHolder.playButton.setVisibility(View.VISIBLE);
            itemViewHolder.videoBadge.setVisibility(View.VISIBLE);
        } else {
            // A recycled holder may have shown a video before.
            itemViewHolder.playButton.setVisibility(View.GONE);
            itemViewHolder.videoBadge.setVisibility(View.GONE);
        }


        // A new full-screen layout is inflated on every bind and handed to this row's preview
        // listener, which reuses it on each tap.
        View fullScreenView = LayoutInflater.from(context).inflate(R.layout.view_video_full_screen, null);

        // All three listeners capture the bound position and look the item up again when tapped.
        itemViewHolder.itemView.setOnClickListener(new PreviewClickListener(this, position, fullScreenView));
        itemViewHolder.downloadLayout.setOnClickListener(new DownloadClickListener(this, position));
        itemViewHolder.shareLayout.setOnClickListener(new ShareClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public ConstraintLayout downloadLayout, shareLayout;
        public ImageView thumbnail, playButton, videoBadge;


        public ItemViewHolder(View itemView) {
            super(itemView);
            thumbnail = (ImageView) itemView.findViewById(R.id.iv_thumbnail);
            playButton = (ImageView) itemView.findViewById(R.id.iv_play);
            videoBadge = (ImageView) itemView.findViewById(R.id.iv_play_2);
            downloadLayout = (ConstraintLayout) itemView.findViewById(R.id.con_download);
            shareLayout = (ConstraintLayout) itemView.findViewById(R.id.con_share);

        }
    }

    /*
    * Copies a status file into the destination folder and adds it to the gallery
    * */

    public static void copyVideoFile(VideoListAdapter videoListAdapter, String statusDir, String sourcePath, String destinationFolder) {
        // The target path is destinationFolder with the last segment of sourcePath appended, so
        // destinationFolder must end with a separator. For example,
        // "/sdcard/Download/VideoDownload/" and "/x/y/a.mp4" give
        // "/sdcard/Download/VideoDownload/a.mp4".
        try {
            File filedestination = new File(destinationFolder);

            if (!filedestination.exists())

            {

                filedestination.mkdirs();

            }


            InputStream in = new FileInputStream(sourcePath);

            // FileOutputStream creates the target or truncates it if it exists, so a file of the
            // same name is overwritten.
            OutputStream out = new FileOutputStream(destinationFolder + new File(sourcePath).getName());

            //Copying Above Stream

            byte[] buffer = new byte[1024];

            int read;

            // Copies in 1024-byte chunks until read returns -1 at the end of the stream. A
            // 2500-byte file is written as 1024, 1024 and 452 bytes.
            while ((read = in.read(buffer)) != -1) {

                out.write(buffer, 0, read);

            }

            in.close();


            out.flush();

            out.close();


            String[] files = {destinationFolder};

            // This scan request names the folder path, while the broadcast below names the copied
            // file itself.
            MediaScannerConnection.scanFile(videoListAdapter.context, files, null, null);


            //Adding To System Gallery

            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);

            // Rebuilds the same target path that was opened for writing above.
            Uri contentUri = Uri.fromFile(new File(destinationFolder + new File(sourcePath).getName()));

            mediaScanIntent.setData(contentUri);

            videoListAdapter.context.sendBroadcast(mediaScanIntent);
            //when it copy from source folder to destination folder in download folder then show status successfully downloaded


            Toast.makeText(videoListAdapter.context, "Status Download Successfully", Toast.LENGTH_SHORT).show();

        } catch (FileNotFoundException e) {

            // Both catch blocks log the message under "tag" and show the same toast text as the
            // already-exists check in the click listeners.
            Log.e("tag", e.getMessage());

            Toast.makeText(videoListAdapter.context, "File already exist", Toast.LENGTH_SHORT).show();

        } catch (Exception e) {

            Log.e("tag", e.getMessage());

            Toast.makeText(videoListAdapter.context, "File already exist", Toast.LENGTH_SHORT).show();
        }

    }
}
