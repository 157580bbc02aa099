/*
 * Toggles playback based on VideoView.isPlaying. The button icon shows what the next tap will do:
 * ic_play while paused and ic_pause while playing.
 */
package app.ui.listeners;

import android.view.View;

import download.video.downloader.free.R;
import download.video.downloader.free.activities.VideoPlayerActivity;

public class PlayPauseListener implements View.OnClickListener {

    public final VideoPlayerActivity activity;

    public PlayPauseListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The state is read from the view on each tap rather than stored, so playback started or
        // stopped elsewhere is still toggled correctly.
        if (activity.videoView.isPlaying()) {
            activity.videoView.pause();
            activity.playPauseButton.setImageResource(R.drawable.ic_play);

        } else {
            activity.videoView.start();
            activity.playPauseButton.setImageResource(R.drawable.ic_pause);
        }
    }

}
