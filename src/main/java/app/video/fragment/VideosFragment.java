/*
 * Shows the files of two status directories in a three-column grid with VideoAdapter.
 * onViewCreated finds the views and starts LoadVideosTask, which lists both directories on a
 * background thread, appends a Setting for each non-empty file to the fragment's videos list, and
 * marks .mp4 names as videos. Back on the main thread it hides the progress bar, shows the empty
 * view when nothing was found, and only then gives the RecyclerView its grid layout and a new
 * adapter over the same list.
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
import app.video.adapter.VideoAdapter;

public class VideosFragment extends Fragment {
    public static final int ZERO_VALUE = 0;
    /**
     * Scratch field for the directory being scanned, written by the task.
     */
    public String path;
    public ProgressBar progressBar;
    public LinearLayout emptyView;
    public RecyclerView recyclerView;
    /**
     * Shared by the task, which fills it, and the adapter, which reads it.
     */
    public ArrayList<Setting> videos;
    public VideoAdapter adapter;

    public VideosFragment() {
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

        // Clears the process-wide VM policy, so no VM-level StrictMode checks, file URI exposure
        // among them, are active.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        recyclerView.setHasFixedSize(true);

        // Starts each view with an empty list before the load, so entries are not added twice.
        videos = new ArrayList<>();
        new LoadVideosTask().execute(new Setting[0]);
    }

    public class LoadVideosTask extends AsyncTask<Setting, Void, ArrayList<Setting>> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            if (progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public ArrayList<Setting> doInBackground(Setting... params) {
            int i;
            File[] files;

            path = String.valueOf(StatusDirs.whatsAppStatusDir);
            Setting video;
            Log.d("Files", "Path: " + path);
            if (!(path == null || path.equals(""))) {
                // A directory that cannot be listed gives null and is skipped.
                files = new File(path).listFiles();
                if (files != null) {
                    for (i = 0; i < files.length; i++) {
                        // Only files longer than zero bytes become entries.
                        if (Integer.parseInt(String.valueOf(files[i].length())) > 0) {
                            video = new Setting();
                            video.path = files[i].getPath();
                            video.name = files[i].getName();
                            // A case-sensitive .mp4 suffix decides isVideo, which drives the play
                            // icons in VideoAdapter.
                            if (files[i].getName().endsWith(".mp4")) {
                                video.isVideo = true;
                            } else {
                                video.isVideo = false;
                            }
                            VideosFragment.this.videos.add(video);
                        }
                    }
                }
            }

            // The media status directory is scanned second, so its entries come after the first
            // directory's.
            path = String.valueOf(StatusDirs.whatsAppMediaStatusDir);

            Log.d("Files", "Path: " + path);
            if (!(path == null || path.equals(""))) {
                files = new File(path).listFiles();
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
                            VideosFragment.this.videos.add(video);
                        }
                    }
                }
            }

            // Returns the field itself; onPostExecute reads the field, not result.
            return VideosFragment.this.videos;
        }

        @Override
        public void onPostExecute(final ArrayList<Setting> result) {
            super.onPostExecute(result);
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
            // When neither directory held a non-empty file the empty view is shown.
            if (VideosFragment.this.videos.size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
            }
            VideosFragment.this.adapter = new VideoAdapter(VideosFragment.this.getActivity(), VideosFragment.this.videos);
            // The RecyclerView gets its layout manager only here, after loading.
            VideosFragment.this.recyclerView.setLayoutManager(new GridLayoutManager(VideosFragment.this.getActivity(), 3));
            VideosFragment.this.recyclerView.setAdapter(VideosFragment.this.adapter);
        }
    }
}
