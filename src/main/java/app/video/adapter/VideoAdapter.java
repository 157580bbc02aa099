/*
 * Binds Setting entries to grid cells and copies status files to a chosen folder.
 * onCreateViewHolder inflates a cell and the holder looks up its views; onBindViewHolder loads the
 * thumbnail with Glide, shows or hides the play icons, and attaches tap, download and share
 * listeners that receive the adapter and the bound position. Those listeners can read the
 * adapter's public context, list and click timestamp, so the adapter is the state they share.
 * copyFile streams one file into a folder and announces the copy to the media scanner.
 */
package app.video.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import download.video.downloader.free.R;

import app.model2.Setting;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Grid adapter over Setting entries. Each path is read as a file path, and isVideo decides whether
 * the play icons are shown.
 */
public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.VideoViewHolder> {
    public Context context;
    /**
     * Held by reference, not copied, so it is the caller's list; getItemCount and every bind read
     * it directly.
     */
    public ArrayList<Setting> videos;
    public AlertDialog dialog;
    /**
     * Elapsed-realtime of the last accepted share tap; starting at 0 lets the first tap through.
     */
    public long lastClickTime = 0;

    public class VideoViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public ImageView playIcon;
        public ImageView videoBadge;
        public ConstraintLayout downloadButton;
        public ConstraintLayout shareButton;

        public VideoViewHolder(View itemView) {
            super(itemView);
            thumbnail = (ImageView) itemView.findViewById(R.id.iv_thumbnail);
            playIcon = (ImageView) itemView.findViewById(R.id.iv_play);
            videoBadge = (ImageView) itemView.findViewById(R.id.iv_play_2);
            downloadButton = (ConstraintLayout) itemView.findViewById(R.id.con_download);
            shareButton = (ConstraintLayout) itemView.findViewById(R.id.con_share);
        }
    }

    public VideoAdapter(Context context, ArrayList<Setting> videos) {
        new ArrayList<>();
        this.context = context;
        this.videos = videos;
    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_item_status, parent, false);
        return new VideoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(VideoViewHolder holder, final int position) {
        Glide.with(this.context).load(this.videos.get(position).path).into(holder.thumbnail);
        if (videos.get(position).isVideo) {
            holder.playIcon.setVisibility(View.VISIBLE);
            holder.videoBadge.setVisibility(View.VISIBLE);
        } else {
            // A recycled holder may have shown a video before.
            holder.playIcon.setVisibility(View.GONE);
            holder.videoBadge.setVisibility(View.GONE);
        }
        // A fresh full-screen view is inflated on every bind and handed to the tap listener.
        View fullScreenView = LayoutInflater.from(context).inflate(R.layout.view_video_full_screen, null);
        // Each listener keeps the position from bind time, so the list must be rebound after it
        // changes for taps to reach the right entry.
        holder.itemView.setOnClickListener(new FullScreenClickListener(this, position, fullScreenView));
        holder.downloadButton.setOnClickListener(new DownloadClickListenerAlt(this, position));
        holder.shareButton.setOnClickListener(new ShareClickListener2(this, position));
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    // copies the source file into the destination directory and asks the media scanner to index the copy
    public static void copyFile(VideoAdapter adapter, String statusDir, String sourcePath, String destinationPath) {
        try {
            File dir = new File(destinationPath);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            InputStream inStream = new FileInputStream(sourcePath);
            // The target name is destinationPath joined to the source file's name with no
            // separator added, so destinationPath must end in one; for example "/sdcard/Saved/"
            // and "a.mp4" give "/sdcard/Saved/a.mp4".
            OutputStream outStream = new FileOutputStream(destinationPath + new File(sourcePath).getName());
            byte[] buffer = new byte[1024];
            // Copies in 1 KB chunks until read returns -1 at end of file, writing only the bytes
            // actually read.
            while (true) {
                int length = inStream.read(buffer);
                if (length == -1) {
                    break;
                }
                outStream.write(buffer, 0, length);
            }
            inStream.close();
            outStream.flush();
            outStream.close();
            // The scan broadcast asks the media scanner to index the new file so it shows up in
            // gallery apps.
            Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
            intent.setData(Uri.fromFile(new File(destinationPath + new File(sourcePath).getName())));
            adapter.context.sendBroadcast(intent);
            Toast.makeText(adapter.context, "Status Download Successfully", Toast.LENGTH_SHORT).show();
        } catch (FileNotFoundException e) {
            Log.e("tag", e.getMessage());
            Toast.makeText(adapter.context, "File already exist", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Log.e("tag", e.getMessage());
            Toast.makeText(adapter.context, "File already exist", Toast.LENGTH_SHORT).show();
        }
    }
}
