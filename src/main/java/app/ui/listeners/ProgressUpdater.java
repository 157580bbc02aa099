/*
 * Once per run, copies the video's current position in ms into the activity, the time label (via
 * formatTime) and the seek bar, then re-posts itself 1000 ms later, forming a once-per-second loop
 * on the given handler.
 */
package app.ui.listeners;

import android.os.Handler;

import download.video.downloader.free.activities.VideoPlayerActivity;

public class ProgressUpdater implements Runnable {
    public final VideoPlayerActivity activity;
    public final Handler handler;

    public ProgressUpdater(VideoPlayerActivity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public void run() {
        try {
            activity.currentPosition = activity.videoView.getCurrentPosition();
            activity.currentTimeText.setText(activity.formatTime((long) activity.currentPosition));
            activity.seekBar.setProgress((int) activity.currentPosition);
            // The re-post sits inside the try after the view updates, so an IllegalStateException
            // from the player ends the loop instead of rescheduling it.
            handler.postDelayed(this, 1000);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }
}
