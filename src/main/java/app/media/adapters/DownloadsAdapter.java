/*
 * Feeds a RecyclerView with downloaded media items: each row gets a Glide thumbnail, a name, a
 * size in binary units and the file's last-modified time, then two click listeners built from this
 * adapter and the row position. The fragment goes into a static field that ItemOptionsListener
 * reads directly. The listeners also read and change items and lastClickTime, so those fields are
 * shared state. The callback passed in must be the DownloadedImagesFragment, because both
 * listeners cast it to that type.
 */
package app.media.adapters;

import android.app.AlertDialog;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import download.video.downloader.free.R;

import app.model2.MediaItem;
import app.ui.home.DownloadedImagesFragment;

import com.bumptech.glide.Glide;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class DownloadsAdapter extends RecyclerView.Adapter {

    /**
     * Static, so every constructor call overwrites it, and all adapters and listeners use the
     * fragment of the most recently built adapter.
     */
    public static DownloadedImagesFragment fragment;
    public ArrayList<MediaItem> selectedItems = new ArrayList<>();
    /**
     * Time in ms from SystemClock.elapsedRealtime of the last accepted tap; ItemOptionsListener
     * drops taps that come less than 1000 ms after it.
     */
    public long lastClickTime = 0;
    public ArrayList<MediaItem> items;
    public Context context;
    public Callback callback;

    public DownloadsAdapter(DownloadedImagesFragment fragment, ArrayList<MediaItem> items, Context context, Callback callback) {
        // Keeps the caller's list object itself rather than a copy, so a delete in
        // ItemOptionsListener also removes the item from the caller's list.
        this.items = items;
        Log.e("dgyhswg", "onBindViewHolder: " + this.items);
        this.context = context;
        this.callback = callback;
        DownloadsAdapter.fragment = fragment;
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.MyDialogTheme);
        Handler postHandler = new Handler();
    }

    public interface Callback {

    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumb;
        public TextView title, sizeText, dateText;
        public ImageView optionsButton, unselectIcon, selectIcon;

        public ItemViewHolder(View itemView) {
            super(itemView);
            thumb = itemView.findViewById(R.id.thumb_download);
            this.title = itemView.findViewById(R.id.txtTitle_download);
            this.sizeText = itemView.findViewById(R.id.tv_video_size);
            this.dateText = itemView.findViewById(R.id.tv_date);
            this.optionsButton = itemView.findViewById(R.id.iv_option);
            this.unselectIcon = itemView.findViewById(R.id.iv_unselect);
            this.selectIcon = itemView.findViewById(R.id.iv_select);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        // When items is null or isAdded() returns false, nothing is bound and the holder keeps its
        // previous content.
        if (items != null && fragment.isAdded()) {
            // Glide.with(fragment) ties the load to the fragment's lifecycle; ic_video shows while
            // the thumbnail loads and whenever thumbPath is null.
            if (items.get(position).thumbPath != null) {
                Glide.with(fragment).asBitmap().load(Uri.fromFile(new File(items.get(position).thumbPath))).placeholder(R.drawable.ic_video).into(itemViewHolder.thumb);
            } else if (items.get(position).thumbPath == null) {
                itemViewHolder.thumb.setImageResource(R.drawable.ic_video);
            }
            if (items.get(position).name != null) {
                itemViewHolder.title.setText(items.get(position).name);
            } else if (items.get(position).name == null) {
                // A missing name falls back to the app name string.
                itemViewHolder.title.setText(fragment.getString(R.string.app_name));
            }
            if (items.get(position).size != null) {
                // size holds a byte count as decimal text; a non-numeric value makes parseLong
                // throw NumberFormatException.
                double bytes = Long.parseLong(items.get(position).size);


                double kb = bytes / 1024.0;
                double mb = (kb / 1024.0);
                double gb = (mb / 1024.0);
                double tb = (gb / 1024.0);

                // Creating a DecimalFormat object
                DecimalFormat df = new DecimalFormat("0.##");

                // Picks the largest unit whose value is above 1, with up to two decimals: 1536000
                // bytes gives kb 1500 and mb 1.4648, so the row shows 1.46 MB. The tests are
                // strict, so exactly 1024 bytes shows as 1024 B.
                if (tb > 1)
                    itemViewHolder.sizeText.setText(df.format(tb) + " TB");
                else if (gb > 1)
                    itemViewHolder.sizeText.setText(df.format(gb) + " GB");
                else if (mb > 1)
                    itemViewHolder.sizeText.setText(df.format(mb) + " MB");
                else if (kb > 1)
                    itemViewHolder.sizeText.setText(df.format(kb) + " KB");
                else
                    itemViewHolder.sizeText.setText(df.format(bytes) + " B");


            } else if (items.get(position).size == null) {
                itemViewHolder.sizeText.setText("0kb");
            }
            if (items.get(position).date != null) {
                // The date field only decides whether a date is shown. The text comes from the
                // file's lastModified, which is 0 (the epoch) when the file is missing. path must
                // be non-null here.
                File file = new File(items.get(position).path);
                String exactDate = new SimpleDateFormat("MMM dd, yyyy hh:mm aaa").format(Long.valueOf(file.lastModified()));
                itemViewHolder.dateText.setText(exactDate);
            }

            // Every bound row shows the options button and hides both selection icons, resetting
            // whatever a recycled holder showed before.
            itemViewHolder.optionsButton.setVisibility(View.VISIBLE);
            itemViewHolder.unselectIcon.setVisibility(View.INVISIBLE);
            itemViewHolder.selectIcon.setVisibility(View.INVISIBLE);

            // Both listeners keep the position as it was at bind time and index items with it when
            // tapped.
            itemViewHolder.itemView.setOnClickListener(new OpenImageListener(this, position));

            itemViewHolder.optionsButton.setOnClickListener(new ItemOptionsListener(this, position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflates with the parent so layout params apply, but without attaching; RecyclerView
        // adds the view itself.
        return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.single_item_image, parent, false));
    }

    /**
     * Width in pixels of the default display, read from DisplayMetrics; ItemOptionsListener sizes
     * its dialogs as a fraction of it.
     */
    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.widthPixels;
    }
}
