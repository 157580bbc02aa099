/*
 * Shows the files of two business status directories in a three-column grid. onViewCreated finds
 * the views, sets up the grid and starts LoadDownloadsTask. The task scans both directories on a
 * background thread and appends one Setting per non-empty file to the fragment's videos list. Back
 * on the main thread it hides the progress bar, toggles the empty view and attaches a new
 * VideoListAdapter over that same list.
 */
package app.video.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import download.video.downloader.free.R;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.util.ArrayList;

import app.model2.Setting;
import app.storage.StatusDirs;
import app.video.adapter.VideoListAdapter;

public class DownloadsFragment extends Fragment {
    public static final int ZERO_VALUE = 0;
    /**
     * Directory currently being scanned; the task overwrites it for each directory.
     */
    public String path;
    public ProgressBar progressBar;
    public LinearLayout emptyView;
    public RecyclerView recyclerView;
    /**
     * Filled by the background task and then handed to the adapter as is.
     */
    public ArrayList<Setting> videos;
    public VideoListAdapter adapter;

    public DownloadsFragment() {
        new Handler();
        videos = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_videos, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        emptyView = (LinearLayout) view.findViewById(R.id.emptyView);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerViewVideo);
        progressBar = (ProgressBar) view.findViewById(R.id.prgressBarVideo);
        RelativeLayout videos_container = (RelativeLayout) view.findViewById(R.id.videos_container);
        // A VM policy with no detections turns off the process-wide VM checks, including the one
        // that rejects file URIs passed to other apps.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        recyclerView.setHasFixedSize(true);
        GridLayoutManager glm = new GridLayoutManager(getActivity(), 3);
        recyclerView.setLayoutManager(glm);
        // A fresh list per view, so a recreated view does not show entries twice.
        videos = new ArrayList<>();
        new LoadDownloadsTask().execute(new Setting[0]);
    }

    public class LoadDownloadsTask extends AsyncTask<Setting, Void, ArrayList<Setting>> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            if (progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
            }
        }

        // loads the files in the directory
        @Override
        public ArrayList<Setting> doInBackground(Setting... params) {
            int i;

            // loads all whatsapp business statuses saved
            path = String.valueOf(StatusDirs.whatsAppBusinessStatusDir);
            Setting video;
            Log.d("Files", "Path: " + path);
            if (!(path == null || path.equals(""))) {
                // listFiles returns null when the path cannot be listed, and the null check then
                // skips this directory; the order of the returned files is not defined.
                final File[] files = new File(path).listFiles();
                if (files != null) {
                    for (i = 0; i < files.length; i++) {
                        // Zero-byte files are left out.
                        if (Integer.parseInt(String.valueOf(files[i].length())) > 0) {
                            video = new Setting();
                            video.path = files[i].getPath();
                            video.name = files[i].getName();
                            // The suffix match is case-sensitive. Only isVideo entries show play
                            // icons in the adapter.
                            if (files[i].getName().endsWith(".mp4")) {
                                video.isVideo = true;
                            } else {
                                video.isVideo = false;
                            }
                            // Runs on the background thread; the list is only read again in
                            // onPostExecute.
                            DownloadsFragment.this.videos.add(video);
                        }
                    }
                }
            }

            // Entries from this second directory follow those of the first.
            path = String.valueOf(StatusDirs.whatsAppBusinessMediaStatusDir);
            Log.d("Files", "Path: " + path);
            if (!(path == null || path.equals(""))) {
                final File[] files = new File(path).listFiles();
                if (files != null) {
                    for (i = 0; i < files.length; i++) {
                        if (Integer.parseInt(String.valueOf(files[i].length())) > 0) {
                            video = new Setting();
                            video.path = files[i].getPath();
                            video.name = files[i].getName();
                            if (files[i].getName().endsWith(".mp4")) {
                                video.isVideo = true;
                            } else {
                                video.isVideo = false;
                            }
                            videos.add(video);
                        }
                    }
                }
            }
            // The returned list is the fragment's own field, which onPostExecute reads directly
            // instead of result.
            return videos;
        }

        @Override
        public void onPostExecute(final ArrayList<Setting> result) {
            super.onPostExecute(result);
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
            // An empty list, for example when both directories are missing, shows the empty view
            // instead of the grid.
            if (videos.size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
            }
            adapter = new VideoListAdapter(getActivity(), videos);
            // Replaces the grid manager set in onViewCreated with an equal three-column one.
            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
            recyclerView.setAdapter(adapter);
        }
    }
}
