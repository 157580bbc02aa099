/*
 * Lists the videos in the media store whose path lies under the public Downloads directory and
 * contains "VideoDownload", and shows them in a RecyclerView through VideoListAdapter. loadVideos
 * runs on every onResume and on every pull-to-refresh, and each run rebuilds both the list and the
 * adapter from a fresh query. Playing or deleting goes through a NavigationInterceptor ad step,
 * and VideoActionCallback.onAction then reads pendingAction together with the selection or delete
 * fields, so those fields must be set before the interceptor calls back. onCreateView has to run
 * before onResume, because it binds the views and creates the interceptor that onResume uses.
 */
package app.ui.home;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import download.video.downloader.free.R;
import download.video.downloader.free.activities.VideoPlayerActivity;

import ads.mediation.core.NavigationInterceptor;
import app.model.MediaItem;
import app.media.adapters.VideoListAdapter;
import app.ads.config.AdUnitLoader;
import app.ads.config.ConnectionUtils;
import androidx.fragment.app.Fragment;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class DownloadedVideosFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, VideoListAdapter.ActionCallback {

    public SwipeRefreshLayout swipeRefreshLayout;
    public ConstraintLayout emptyLayout;
    public CardView deleteAllCard;
    /**
     * Index into deleteQueue of the entry that onAction removes when pendingAction is 1.
     */
    public int deletePosition;
    public RecyclerView recyclerView;
    public VideoListAdapter videoListAdapter;
    /**
     * onAction deletes from this list by deletePosition and then notifies the adapter, so the list
     * must be the one the adapter displays for the row to vanish.
     */
    public ArrayList<MediaItem> deleteQueue;
    public NavigationInterceptor navigationInterceptor;
    /**
     * 0 makes onAction start the player and 1 makes it delete a file; any other value makes
     * onAction do nothing.
     */
    public int pendingAction;
    public ArrayList<MediaItem> videoList;
    /**
     * Sent whole to the player through the Serializable overload of putExtra, together with
     * selectedVideoPosition as the starting index.
     */
    public ArrayList<MediaItem> selectedVideoList;
    public int selectedVideoPosition;

    public DownloadedVideosFragment() {
    }


    /**
     * Returns the default display's width in pixels, read from freshly filled DisplayMetrics.
     */
    public static int getWidth(Context context) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.widthPixels;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_downloaded_videos, container, false);
        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout);
        recyclerView = view.findViewById(R.id.recyclerView_video);
        emptyLayout = view.findViewById(R.id.con_empty);
        ProgressBar progressBar = view.findViewById(R.id.progressBar);
        deleteAllCard = view.findViewById(R.id.delete_all_video);
        deleteAllCard.setOnClickListener(new VideoDeleteClickListener(this));
        // Runs before onResume, which passes AdUnitLoader's interstitial settings to loadAd.
        AdUnitLoader.loadAdUnits(getActivity(),false);
        // onResume dereferences this interceptor, so it must exist before the first resume.
        navigationInterceptor = new NavigationInterceptor(getActivity());
        // Being offline only raises a dialog; the local video list still loads on resume.
        if(!ConnectionUtils.isNetworkAvailable(getActivity())){
            ConnectionUtils.showNoInternetDialog(getActivity());
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads only when no ad is ready yet, so repeated resumes don't start a second load over a
        // loaded one.
        if(!navigationInterceptor.isLoaded) {

            navigationInterceptor.loadAd(AdUnitLoader.videoItemInterstitialShowType, AdUnitLoader.videoItemInterstitialGoogleId, AdUnitLoader.videoItemInterstitialFacebookId, false, new VideoActionCallback());
        }
        // Reloading on every resume picks up files that were downloaded or deleted while the
        // fragment was hidden.
        loadVideos();
    }

    @Override
    public void onRefresh() {
        // The query runs synchronously on this thread, so clearing the indicator both before and
        // after leaves it off once the refresh returns.
        swipeRefreshLayout.setRefreshing(false);
        loadVideos();
        swipeRefreshLayout.setRefreshing(false);
    }

    public void loadVideos() {
        // A new list on each call means the previous adapter keeps its old list; the adapter is
        // replaced further down for this reason.
        videoList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        swipeRefreshLayout.setOnRefreshListener(this);

        // The selection matches any DATA path that starts with the Downloads directory and
        // contains "VideoDownload" somewhere after it, for example a file in a VideoDownload
        // folder under Downloads. The ORDER BY clause sets only the starting order, because the
        // list is sorted again below.
        Cursor cursor = getActivity().getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{
                        MediaStore.Video.Media.DATA,
                        MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
                        MediaStore.Video.Media._ID,
                        MediaStore.Video.Media.DISPLAY_NAME,
                        MediaStore.Video.Media.DURATION,
                        MediaStore.Video.Media.SIZE,
                        MediaStore.Video.Media.DATA,
                        MediaStore.Video.Media.DATE_MODIFIED,
                        MediaStore.Video.Media.RESOLUTION,
                }, MediaStore.Video.Media.DATA + " like ?", new String[]{Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "%VideoDownload%"},
                MediaStore.Video.Media.DATE_TAKEN + " DESC");
        int column_index_data = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
        int column_index_folder_name = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.BUCKET_DISPLAY_NAME);
        int column_id = cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID);
        // The index is kept as its decimal text, and Integer.parseInt turns it back into the same
        // int when each title is read.
        String displayNameColumn = String.valueOf(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME));
        int column_duration = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION);
        int columnSize = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE);
        int column_path = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
        int column_date = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATE_MODIFIED);
        int column_re = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.RESOLUTION);
        while (cursor.moveToNext()) {
            String videoPath = cursor.getString(column_index_data);
            MediaItem videoItem = new MediaItem();
            videoItem.path = videoPath;
            // The DATA column is read again here, so thumbPath and path hold the same file path.
            videoItem.thumbPath = cursor.getString(column_path);
            videoItem.title = cursor.getString(Integer.parseInt(displayNameColumn));
            videoItem.duration = cursor.getString(column_duration);
            videoItem.size = cursor.getString(columnSize);
            videoItem.dateModified = cursor.getString(column_date);
            videoItem.resolution = cursor.getString(column_re);


            File f = new File(videoPath);
            videoList.add(videoItem);

        }
        cursor.close();
        Log.d("dddkkkddd:::--->", "---LIST---" + videoList.size());
        int size = videoList.size();
        // Collections.sort is stable, so the comparator decides the final order, and items it
        // considers equal keep the order the query returned.
        for (int i = 0; i < size; i++) {
            Collections.sort(videoList, new MediaEntryDateComparator(this));

        }
        // A new adapter replaces the previous one on every load, so the RecyclerView always shows
        // the list built by this call.
        videoListAdapter = new VideoListAdapter(this, videoList, getContext(), this);
        recyclerView.setAdapter(videoListAdapter);

        videoListAdapter.notifyDataSetChanged();

        // An empty result shows the empty layout and hides the delete-all card; any result shows
        // the card instead.
        if (videoList.size() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
            deleteAllCard.setVisibility(View.GONE);

        } else {
            emptyLayout.setVisibility(View.GONE);
            deleteAllCard.setVisibility(View.VISIBLE);
        }

    }
    /**
     * Invoked by the NavigationInterceptor once its ad step ends, and carries out whichever action
     * pendingAction selects.
     */
    public class VideoActionCallback implements NavigationInterceptor.Callback {
        public final DownloadedVideosFragment videoFragment = DownloadedVideosFragment.this;
        @Override
        public void onAction() {
            if (pendingAction == 0) {
                Intent intent = new Intent(getActivity(), VideoPlayerActivity.class);
                // The whole list and a start index are passed, so the player receives every
                // selected video and not only the tapped one.
                intent.putExtra("videoPath", selectedVideoList);
                intent.putExtra("pos", selectedVideoPosition);
                getActivity().startActivity(intent);
            } else if (pendingAction == 1) {
                // deletePosition indexes deleteQueue. If the file is already gone, nothing is
                // removed, but the ad reload and the delayed task below still run.
                final MediaItem deleteModel = deleteQueue.get(deletePosition);
                File file = new File(deleteModel.path);
                if (file.exists()) {
                    // Only a successful delete removes the entry and asks the media scanner to
                    // rescan the path, so the store can drop the file before the next loadVideos
                    // query.
                    if (file.delete()) {
                        deleteQueue.remove(deletePosition);
                        // Rebinding now gives the other rows their new positions.
                        videoListAdapter.notifyDataSetChanged();
                        Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        Uri contentUri = Uri.fromFile(file);
                        scanIntent.setData(contentUri);
                        getActivity().sendBroadcast(scanIntent);
                    } else {
                        // On failure the list and the adapter stay unchanged.
                        Toast.makeText(getActivity(), "File Not Deleted", Toast.LENGTH_SHORT).show();
                    }
                }
                // The shown ad is spent, so a new one is requested for the next action when none
                // is loaded.
                if (!navigationInterceptor.isLoaded) {

                    navigationInterceptor.loadAd(AdUnitLoader.videoItemInterstitialShowType, AdUnitLoader.videoItemInterstitialGoogleId, AdUnitLoader.videoItemInterstitialFacebookId, false, new VideoActionCallback());
                }
                // FileDeleteTask runs 1200 ms later on the looper of the thread that calls
                // onAction, and receives this callback.
                new Handler().postDelayed(new FileDeleteTask(this), 1200L);
            }
        }

    }

}
