/*
 * Runnable that reports a finished delete with a toast, then refreshes the list by calling
 * loadVideos on the fragment held by the callback.
 */
package app.ui.home;

import android.widget.Toast;

public final class FileDeleteTask implements Runnable {
    public final DownloadedVideosFragment.VideoActionCallback callback;

    @Override
    public final void run() {
        Toast.makeText(callback.videoFragment.getActivity(), "File Delete Successfully", Toast.LENGTH_SHORT).show();
        this.callback.videoFragment.loadVideos();
    }

    public FileDeleteTask(DownloadedVideosFragment.VideoActionCallback callback) {
        this.callback = callback;
    }
}
