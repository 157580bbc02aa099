/*
 * Makes the empty layout visible when the fragment's video list is empty, then shows a deletion
 * success toast. It then calls loadVideos to rebuild the fragment's list.
 */
package app.ui.home;

import android.view.View;
import android.widget.Toast;

public class ReloadAfterDeleteRunnable implements Runnable {
    public final DownloadedVideosFragment fragment;

    public ReloadAfterDeleteRunnable(DownloadedVideosFragment downloadedVideosFragment) {
        this.fragment = downloadedVideosFragment;
    }

    @Override
    public void run() {
        if (this.fragment.videoList.size() == 0) {
            this.fragment.emptyLayout.setVisibility(View.VISIBLE);
        }
        Toast.makeText(this.fragment.getActivity(), "File Delete Successfully", Toast.LENGTH_SHORT).show();
        this.fragment.loadVideos();
    }
}
