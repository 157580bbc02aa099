/*
 * Binds downloaded-video MediaItems to rows of a RecyclerView and wires each row to two listeners
 * built with this adapter and the bound position: PlayVideoClickListener on the whole row and
 * VideoOptionsClickListener on the options button. Those listeners read videos, context, callback,
 * lastClickTime and the static host directly from the adapter, so these fields are the state the
 * three classes share. host is static, so each new adapter replaces it for every instance, while
 * callback stays per instance. The static helpers formatDuration and getScreenWidth serve the rows
 * and the option dialogs.
 */
package app.media.adapters;

import android.app.AlertDialog;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import download.video.downloader.free.R;

import app.model.MediaItem;
import app.util.ViewUtils;
import app.ui.home.DownloadedVideosFragment;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Formatter;
import java.util.Locale;

/**
 * RecyclerView adapter over videos. Rows show the MediaItem's title, thumbnail (thumbPath),
 * duration in ms, byte count (size) and resolution text; the date comes from the file at path, and
 * dateModified only decides whether it is shown.
 */
public class VideoListAdapter extends RecyclerView.Adapter {
    /**
     * Overwritten by every constructor call. It is null when the list has no fragment, and both
     * onBindViewHolder and the options sheet check for that.
     */
    public static DownloadedVideosFragment host;
    public ArrayList<MediaItem> selected = new ArrayList<>();
    /**
     * Time in elapsedRealtime milliseconds of the last accepted options tap. Starting at 0 lets
     * the first tap through.
     */
    public long lastClickTime = 0;
    public ArrayList<MediaItem> videos;
    public Context context;
    /**
     * Both listeners cast this to DownloadedVideosFragment, so a non-null value must be that
     * fragment or the cast throws.
     */
    public ActionCallback callback;


    public VideoListAdapter(DownloadedVideosFragment fragment, ArrayList<MediaItem> videoList, Context context, ActionCallback callback) {
        this.videos = videoList;
        this.context = context;
        this.callback = callback;
        host = fragment;
        new AlertDialog.Builder(context, R.style.MyDialogTheme);
        new Handler();
    }

    /**
     * Returns "00:00" for zero, negative, or a full day or more. Otherwise it prints h:mm:ss when
     * at least an hour is reached, else mm:ss. Example: 3,725,000 ms is 3725 s, which gives hours
     * 3725/3600 = 1, minutes 62 % 60 = 2 and seconds 5, so "1:02:05". 65,000 ms gives "01:05".
     */
    public static String formatDuration(long millis) {
        if (millis <= 0 || millis >= 24 * 60 * 60 * 1000) {
            return "00:00";
        }

        long totalSeconds = millis / 1000;
        int seconds = (int) (totalSeconds % 60);
        int minutes = (int) ((totalSeconds / 60) % 60);
        int hours = (int) (totalSeconds / 3600);

        StringBuilder builder = new StringBuilder();
        Formatter formatter = new Formatter(builder, Locale.getDefault());

        if (hours > 0) {
            return formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
        } else {
            return formatter.format("%02d:%02d", minutes, seconds).toString();
        }
    }


    /**
     * Pixel width of the default display, read through getMetrics. The option dialogs size
     * themselves as a fraction of it.
     */
    public static int getScreenWidth(Context context) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.widthPixels;
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = ViewUtils.inflate(parent, R.layout.single_item_video, parent, false);
        return new VideoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
        // When the list is null or host.isAdded() is false nothing is bound, and the row keeps what it
        // showed before.
        // DownloadVideoActivity passes no fragment (host null): its rows bind against the context.
        if (this.videos != null && (host == null || host.isAdded())) {
            // With a host fragment, Glide ties the thumbnail request to that fragment's lifecycle;
            // otherwise it ties it to the context. The ic_video placeholder shows until the bitmap
            // arrives.
            if (this.videos.get(position).thumbPath != null) {
                (host != null ? Glide.with(host) : Glide.with(context)).asBitmap().load(Uri.fromFile(new File(this.videos.get(position).thumbPath))).placeholder(R.drawable.ic_video).into(videoViewHolder.thumbnail);
            } else if (this.videos.get(position).thumbPath == null) {
                videoViewHolder.thumbnail.setImageResource(R.drawable.ic_video);
            }
            if (this.videos.get(position).title != null) {
                videoViewHolder.titleView.setText(this.videos.get(position).title);
            } else if (this.videos.get(position).title == null) {
                videoViewHolder.titleView.setText(host.getString(R.string.app_name));
            }
            if (this.videos.get(position).duration != null) {
                // duration must hold a decimal string, or Long.parseLong throws NumberFormatException.
                videoViewHolder.durationView.setText(formatDuration(Long.parseLong(this.videos.get(position).duration)));
            } else if (this.videos.get(position).duration == null) {
                videoViewHolder.durationView.setText(host.getString(R.string._00_00));
            }
            if (this.videos.get(position).size != null) {
                // Uses the largest unit whose value is strictly above 1, so 1,572,864 bytes gives
                // "1.5 MB" but exactly 1,024 bytes gives "1024 B". size must parse as a long.
                double bytes = Long.parseLong(this.videos.get(position).size);
                double kb = bytes / 1024.0d;
                double mb = kb / 1024.0d;
                double gb = mb / 1024.0d;
                double tb = gb / 1024.0d;
                DecimalFormat decimalFormat = new DecimalFormat("0.##");
                // DecimalFormat "0.##" rounds to at most two decimals and drops trailing zeros.
                // Example: 1,500,000 bytes gives 1464.84 KB, then 1.4305 MB, shown as "1.43 MB".
                // 3,221,225,472 bytes gives exactly 3.0 GB, shown as "3 GB".
                videoViewHolder.sizeView.setText(tb > 1.0d ? decimalFormat.format(tb).concat(" TB") : gb > 1.0d ? decimalFormat.format(gb).concat(" GB") : mb > 1.0d ? decimalFormat.format(mb).concat(" MB") : kb > 1.0d ? decimalFormat.format(kb).concat(" KB") : decimalFormat.format(bytes).concat(" B"));
            } else if (this.videos.get(position).size == null) {
                // A missing size shows this fixed text instead of going through the unit ladder.
                videoViewHolder.sizeView.setText("0kb");
            }
            // With no resolution, or no dateModified below, the view keeps whatever text it
            // already held, including text from a recycled row.
            if (this.videos.get(position).resolution != null) {
                videoViewHolder.resolutionView.setText(this.videos.get(position).resolution);
            }
            if (this.videos.get(position).dateModified != null) {
                // File.lastModified returns 0 for a missing file, so such a row prints the start
                // of the epoch in local time. Month abbreviation and the am/pm marker follow the
                // default locale.
                videoViewHolder.dateView.setText(new SimpleDateFormat("MMM dd, yyyy hh:mm aaa").format(Long.valueOf(new File(this.videos.get(position).path).lastModified())));
            }

            if (this.videos.get(position).duration != null) {
                videoViewHolder.durationView.setText(formatDuration(Long.parseLong(this.videos.get(position).duration)));
            }
            // Every bind resets the row to normal mode: the option button is shown and both
            // selection icons are hidden.
            videoViewHolder.optionButton.setVisibility(View.VISIBLE);
            videoViewHolder.unselectIcon.setVisibility(View.INVISIBLE);
            videoViewHolder.selectIcon.setVisibility(View.INVISIBLE);
            // Both listeners capture the bind-time position.
            videoViewHolder.itemView.setOnClickListener(new PlayVideoClickListener(this, position));
            videoViewHolder.optionButton.setOnClickListener(new VideoOptionsClickListener(this, position));
        }
    }

    /**
     * Declares no methods. The listeners use a callback only as a reference to cast to
     * DownloadedVideosFragment.
     */
    public interface ActionCallback {


    }

    /**
     * Each row's child views are looked up once per holder, so later binds reuse the references.
     * The ids must exist in single_item_video.
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder {
        public TextView dateView;
        public ImageView optionButton;
        public TextView resolutionView;
        public TextView sizeView;
        public ImageView thumbnail;
        public TextView titleView;
        public TextView durationView;
        public ImageView selectIcon;
        public ImageView unselectIcon;

        public VideoViewHolder(@NonNull View view) {
            super(view);
            this.thumbnail = view.findViewById(R.id.thumb_download);
            this.titleView = view.findViewById(R.id.txtTitle_download);
            this.durationView = view.findViewById(R.id.txtDuration_download);
            this.sizeView = view.findViewById(R.id.tv_video_size);
            this.dateView = view.findViewById(R.id.tv_date);
            this.resolutionView = view.findViewById(R.id.tv_video_resolution);
            this.optionButton = view.findViewById(R.id.iv_option);
            this.unselectIcon = view.findViewById(R.id.iv_unselect);
            this.selectIcon = view.findViewById(R.id.iv_select);
        }
    }
}
