/*
 * Seeks only when the user lets go of the seek bar, not on every change. Progress set by
 * ProgressUpdater never triggers a seek, because onProgressChanged does nothing.
 */
package app.ui.listeners;

import android.widget.SeekBar;

import download.video.downloader.free.activities.VideoPlayerActivity;

public class SeekListener implements SeekBar.OnSeekBarChangeListener {
    public final VideoPlayerActivity activity;

    public SeekListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Called when the user starts dragging the seek bar
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Stores the bar's progress as the new position, in the same ms units ProgressUpdater
        // writes into the bar.
        activity.currentPosition = seekBar.getProgress();
        activity.videoView.seekTo((int) activity.currentPosition);
    }
}
