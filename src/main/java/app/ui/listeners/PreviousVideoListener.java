/*
 * Steps the player back one video and plays it, wrapping from index 0 to the last index; with
 * three videos, 0 goes to 2. An empty list gives index -1.
 */
package app.ui.listeners;

import android.view.View;

import download.video.downloader.free.activities.VideoPlayerActivity;

public class PreviousVideoListener implements View.OnClickListener {

    public final VideoPlayerActivity activity;

    public PreviousVideoListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.currentIndex > 0) {
            activity.currentIndex--;
        } else {
            activity.currentIndex = activity.videos.size() - 1;
        }
        activity.playVideoAt(activity.currentIndex);
    }

}
