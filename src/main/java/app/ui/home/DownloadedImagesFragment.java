/*
 * Shows, as a three-column grid, the images in the media store whose paths start with the public
 * Downloads folder and contain VideoDownload. Each load queries the store, builds a fresh
 * MediaItem list, sorts it by date text in descending order, attaches a new adapter and switches
 * between the empty layout and the delete-all card. Loading runs on every resume and on each pull
 * to refresh. Delete listeners and runnables read mediaItems and emptyLayout from this fragment
 * directly.
 */
package app.ui.home;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ProgressBar;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.media.adapters.DownloadsAdapter;
import app.model2.MediaItem;
import app.util.ViewUtils;

import download.video.downloader.free.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class DownloadedImagesFragment extends androidx.fragment.app.Fragment implements SwipeRefreshLayout.OnRefreshListener, DownloadsAdapter.Callback {
    public SwipeRefreshLayout swipeRefreshLayout;
    public RecyclerView recyclerView;
    public ConstraintLayout emptyLayout;
    public CardView deleteAllCard;

    /**
     * This list is replaced on each load, and the delete listeners walk it, so it always reflects
     * the last query.
     */
    public ArrayList<MediaItem> mediaItems;
    public DownloadsAdapter adapter;

    /**
     * Reads the default display's width in pixels through the window service. The delete flow uses
     * it to size dialogs to a fraction of the screen.
     */
    public static int getScreenWidth(Context context) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService("window")).getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.widthPixels;
    }


    public void loadDownloadedImages() {
        this.mediaItems = new ArrayList<>();
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        this.swipeRefreshLayout.setOnRefreshListener(this);
        // The LIKE pattern is the Downloads path followed by %VideoDownload%. Only rows whose
        // _data starts with that folder and later contains VideoDownload match, and they come back
        // ordered by datetaken, newest first.
        Cursor cursor = getActivity().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_data", "bucket_display_name", "_id", "_display_name", "_size", "_data", "date_modified"}, "_data like?", new String[]{Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "%VideoDownload%"}, "datetaken DESC");
        int dataColumn = cursor.getColumnIndexOrThrow("_data");
        cursor.getColumnIndexOrThrow("bucket_display_name");
        cursor.getColumnIndexOrThrow("_id");
        String displayNameColumn = String.valueOf(cursor.getColumnIndexOrThrow("_display_name"));
        int fileSizeCol = cursor.getColumnIndexOrThrow("_size");
        int fileFullThumb = cursor.getColumnIndexOrThrow("_data");
        int dateToken = cursor.getColumnIndexOrThrow("date_modified");
        // Both path and thumbPath take the _data value, so the thumbnail is the full image file.
        // Size and date are kept as strings.
        while (cursor.moveToNext()) {
            String fullPath = cursor.getString(dataColumn);
            MediaItem mediaItem = new MediaItem();
            mediaItem.path = fullPath;
            mediaItem.thumbPath = cursor.getString(fileFullThumb);
            mediaItem.name = cursor.getString(Integer.parseInt(displayNameColumn));
            mediaItem.size = cursor.getString(fileSizeCol);
            mediaItem.date = cursor.getString(dateToken);
            new File(fullPath);
            this.mediaItems.add(mediaItem);
        }
        cursor.close();
        Log.d("dddkkkddd:::--->", ViewUtils.stringBuilderOf("---LIST---").append(this.mediaItems.size()).toString());
        // The comparator sorts date_modified as text, largest first. For values of equal length
        // such as 205 and 120, this puts 205 first.
        ArrayList<MediaItem> items = this.mediaItems;
        for (int i = 0; i < items.size(); i++) {
            Collections.sort(items, new MediaDateComparator(this));
        }
        this.adapter = new DownloadsAdapter(this, this.mediaItems, getContext(), this);
        // A three-column grid replaces the earlier linear layout manager before the adapter is
        // attached.
        this.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        this.recyclerView.setAdapter(this.adapter);
        this.adapter.notifyDataSetChanged();
        // With no rows, the empty layout shows and the delete-all card hides; otherwise the
        // reverse happens.
        if (this.mediaItems.size() == 0) {
            Log.d("kkklll--->", "---000---");
            this.emptyLayout.setVisibility(View.VISIBLE);
            this.deleteAllCard.setVisibility(View.GONE);
            return;
        }
        this.emptyLayout.setVisibility(View.GONE);
        this.deleteAllCard.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume picks up files that were added or removed while the fragment
        // was not visible.
        loadDownloadedImages();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_downloaded_images, container, false);
        this.swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_refresh_layout);
        this.recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView_image);
        this.emptyLayout = (ConstraintLayout) rootView.findViewById(R.id.con_empty);
        ProgressBar progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
        this.deleteAllCard = rootView.findViewById(R.id.delete_all_video);

        // Set click listener for the delete all card
        this.deleteAllCard.setOnClickListener(new ImageDeleteClickListener(this));
        return rootView;
    }

    @Override
    public void onRefresh() {
        // The load runs synchronously, so the spinner is cleared before it and checked again
        // afterwards.
        this.swipeRefreshLayout.setRefreshing(false);
        loadDownloadedImages();
        if (this.swipeRefreshLayout.isRefreshing()) {
            this.swipeRefreshLayout.setRefreshing(false);
        }
    }

}
