/*
 * Drives VideoPlayerActivity under Robolectric with a list of fake media items and checks what the
 * player shows and does: the path and title on screen, whether the control bars are visible, play
 * and pause, the seek bar and time labels, moving between videos and leaving. open builds and
 * starts the activity and keeps the shadow of its video view; shown and click read the views and
 * act on them. The video view never prepares or finishes by itself here, so the tests call its
 * prepared and completion listeners directly through the shadow.
 */
package download.video.downloader.free.activities;

import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import app.model.MediaItem;
import download.video.downloader.free.R;
import download.video.downloader.free.TestSupport;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayerActivityTest {

    private VideoPlayerActivity player;
    private ShadowVideoView video;

    /**
     * Builds count items with path /sdcard/v<i>.mp4 and title v<i>.mp4. It passes them as the
     * "videoPath" extra, with "pos" as the start index, and runs the activity through setup
     * (create, start, resume). It then idles the main looper so posted work runs before the shadow
     * is read. It must run before shown, click or video are used, and calling it again replaces
     * both fields.
     */
    private void open(int count, int pos) {
        TestSupport.online();
        ArrayList<MediaItem> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            MediaItem item = new MediaItem();
            item.path = "/sdcard/v" + i + ".mp4";
            item.title = "v" + i + ".mp4";
            list.add(item);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayerActivity.class)
                .putExtra("videoPath", list).putExtra("pos", pos);
        player = Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        video = shadowOf(player.videoView);
    }

    /**
     * Joins the video view's path and the title label with a space, for example "/sdcard/v1.mp4
     * v1.mp4" at position 1, so one assertion checks that the two agree.
     */
    private String shown() {
        return video.getVideoPath() + " " + ((TextView) player.findViewById(R.id.tv_video_name)).getText();
    }

    private void click(int id) {
        player.findViewById(id).performClick();
    }

    /** Plays from the given position, controls, seek bar and times, next at the end, Back. */
    @Test
    public void playsTheListFromThePosition() {
        // Three items starting at index 1: v1 must be loaded, titled and already playing.
        open(3, 1);
        assertEquals("/sdcard/v1.mp4 v1.mp4", shown());
        assertTrue(player.videoView.isPlaying());
        View controls = player.findViewById(R.id.con_below);
        // The controls start hidden, and each tap on the holder toggles the bottom and top bars
        // together.
        assertEquals(View.GONE, controls.getVisibility());
        click(R.id.video_holder);
        assertEquals(View.VISIBLE, controls.getVisibility());
        assertEquals(View.VISIBLE, player.findViewById(R.id.con_top).getVisibility());
        click(R.id.video_holder);
        assertEquals(View.GONE, controls.getVisibility());

        click(R.id.iv_play_pause);
        assertFalse(player.videoView.isPlaying());
        click(R.id.iv_play_pause);
        assertTrue(player.videoView.isPlaying());

        // 125000 ms is 2 min 5 s, so the total label must read 02:05 and the seek bar's max must
        // equal the duration.
        video.setDuration(125000);
        video.getOnPreparedListener().onPrepared(null);
        assertEquals("02:05", ((TextView) player.findViewById(R.id.tv_total_time)).getText().toString());
        SeekBar seekBar = player.findViewById(R.id.seekBar);
        assertEquals(125000, seekBar.getMax());
        seekBar.setProgress(65000);
        // The SeekBar has no getter for its listener, so it is read from the private field;
        // stopping a drag at 65000 must seek the video there.
        SeekBar.OnSeekBarChangeListener seek = ReflectionHelpers.getField(seekBar, "mOnSeekBarChangeListener");
        seek.onStopTrackingTouch(seekBar);
        assertEquals(65000, player.videoView.getCurrentPosition());
        // Seeking to 66000 and advancing the looper by one second lets posted updates run, which
        // must copy the position to the label (01:06) and to the bar.
        player.videoView.seekTo(66000);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("01:06", ((TextView) player.findViewById(R.id.tv_current_time)).getText().toString());
        assertEquals(66000, seekBar.getProgress());

        // When v1 ends, playback moves on to v2 with its title.
        video.getOnCompletionListener().onCompletion(new MediaPlayer());
        assertEquals("/sdcard/v2.mp4 v2.mp4", shown());

        player.onBackPressed();
        assertTrue(player.isFinishing());
    }

    /** Next and previous wrap; the end of the last video leaves through Back; one video loops. */
    @Test
    public void nextAndPreviousWrapAndTheLastVideoLeaves() {
        // Starting at the last of three items: next wraps to 0, previous wraps back to 2, then
        // goes to 1, and next returns to 2.
        open(3, 2);
        click(R.id.iv_next);
        assertEquals("/sdcard/v0.mp4 v0.mp4", shown());
        click(R.id.iv_previous);
        assertEquals("/sdcard/v2.mp4 v2.mp4", shown());
        click(R.id.iv_previous);
        assertEquals("/sdcard/v1.mp4 v1.mp4", shown());
        click(R.id.iv_next);
        assertFalse(player.isFinishing());
        // Ending the last item (index 2) must finish the activity instead of wrapping as the next
        // button does.
        MediaPlayer owned = new MediaPlayer();
        video.getOnCompletionListener().onCompletion(owned);
        assertTrue(player.isFinishing());
        // the video view's own player is left for the view to release
        assertNotEquals(ShadowMediaPlayer.State.END, shadowOf(owned).getState());

        // A one-item list at position 0: completion replays v0 instead of finishing.
        open(1, 0);
        video.getOnCompletionListener().onCompletion(new MediaPlayer());
        assertEquals("/sdcard/v0.mp4 v0.mp4", shown());
        assertFalse(player.isFinishing());
    }
}
