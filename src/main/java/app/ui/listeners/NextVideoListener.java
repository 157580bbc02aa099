/*
 * Advances the player to the next video and plays it, wrapping from the last index back to 0; with
 * three videos, index 2 goes to 0. With an empty list it plays index 0.
 */
package app.ui.listeners;

import android.view.View;

import download.video.downloader.free.activities.VideoPlayerActivity;

public class NextVideoListener implements View.OnClickListener {

    public final VideoPlayerActivity activity;

    public NextVideoListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.currentIndex < activity.videos.size() - 1) {
            activity.currentIndex++;
        } else {
            activity.currentIndex = 0;
        }
        activity.playVideoAt(activity.currentIndex);
    }

}
