/*
 * Plays a list of media items full screen, starting at the index passed in the intent. The
 * VideoView's prepared callback fills the time labels, sizes the seek bar and schedules a
 * ProgressUpdater one second later. Its completion callback moves through the list. Tapping the
 * holder toggles both control bars, and play/pause, next and previous go to listener classes that
 * get this activity. Both back paths go through adManager, whose interstitial onResume loads with
 * CloseAfterAdCallback so the activity finishes after the ad step.
 */
package download.video.downloader.free.activities;

import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.GestureDetectorCompat;

import download.video.downloader.free.R;

import app.ads.config.AdUnitLoader;
import app.ads.config.ConnectionUtils;
import app.model.MediaItem;
import app.ui.listeners.NextVideoListener;
import app.ui.listeners.PlayPauseListener;
import app.ui.listeners.PreviousVideoListener;
import app.ui.listeners.ProgressUpdater;
import app.ui.listeners.SeekListener;

import ads.mediation.core.NavigationInterceptor;

import java.util.ArrayList;

public class VideoPlayerActivity extends AppCompatActivity {

    public ImageView backButton;
    public VideoView videoView;

    public TextView totalTimeText;
    public TextView currentTimeText;
    public TextView titleText;
    public SeekBar seekBar;
    public ImageView playPauseButton;
    public ImageView nextButton;
    public ImageView previousButton;
    public ConstraintLayout bottomControls;
    public ConstraintLayout topControls;
    public ConstraintLayout videoHolder;

    public GestureDetectorCompat gestureDetector;
    /**
     * Deserialized from the videoPath extra. currentIndex comes from pos, defaulting to 0, and
     * must be a valid index into videos because onCreate reads that entry directly.
     */
    public ArrayList<MediaItem> videos;
    public int currentIndex;
    /**
     * Both are in milliseconds, taken from the VideoView when playback is prepared.
     */
    public double duration;
    public double currentPosition;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The title feature and fullscreen flag are set before super.onCreate and setContentView,
        // because window features must be requested before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);

        gestureDetector = new GestureDetectorCompat(this, new VideoGestureListener());
        AdUnitLoader.loadAdUnits(this, false);
        // adManager is created here, but its interstitial is loaded only in onResume.
        adManager = new NavigationInterceptor(this);
        if (!ConnectionUtils.isNetworkAvailable(this)) {
            ConnectionUtils.showNoInternetDialog(this);
        }
        // Get the video list from the intent
        videos = (ArrayList<MediaItem>) getIntent().getSerializableExtra("videoPath");
        currentIndex = getIntent().getIntExtra("pos", 0);
        Log.e("dgrt", "onCreate: " + videos);
        Log.e("dgrt", "onCreate: " + currentIndex);
        videoView = findViewById(R.id.videoView);
        bottomControls = findViewById(R.id.con_below);
        topControls = findViewById(R.id.con_top);
        titleText = findViewById(R.id.tv_video_name);
        backButton = findViewById(R.id.iv_back);
        seekBar = findViewById(R.id.seekBar);
        totalTimeText = findViewById(R.id.tv_total_time);
        currentTimeText = findViewById(R.id.tv_current_time);
        playPauseButton = findViewById(R.id.iv_play_pause);
        previousButton = findViewById(R.id.iv_previous);
        nextButton = findViewById(R.id.iv_next);
        videoHolder = findViewById(R.id.video_holder);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Playback is paused and the icon switched to play before the ad, so the video
                // does not keep running behind it. Without adManager the activity simply finishes.
                if (videoView.isPlaying()) {
                    videoView.pause();
                    playPauseButton.setImageResource(R.drawable.ic_play);
                }
                if (adManager != null) {
                    adManager.showAd();
                } else {
                    finish();
                }
            }
        });

        // Landscape fills the height and lets the width wrap; portrait does the reverse.
        // onConfigurationChanged applies the same rule on rotation.
        int currentOrientation = getResources().getConfiguration().orientation;
        if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            videoView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
            videoView.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            videoView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            videoView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        }

        videoHolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Visibility is read from the bottom bar alone and applied to both bars, so the
                // top bar always follows it.
                boolean controlsHidden = bottomControls.getVisibility() == View.GONE;
                int visibility = controlsHidden ? View.VISIBLE : View.GONE;
                bottomControls.setVisibility(visibility);
                topControls.setVisibility(visibility);

            }
        });


        videoView.setVideoPath(videos.get(currentIndex).path);
        titleText.setText(videos.get(currentIndex).title);
        videoView.setVisibility(View.VISIBLE);

        int vidHeight = videoView.getHeight();
        int vidWidth = videoView.getWidth();
        int longerSide = 0;
        if (vidHeight > vidWidth) {
            longerSide = videoView.getHeight();
        } else {
            longerSide = videoView.getWidth();
        }

        // With three videos, finishing index 2 makes the post-increment compare 2 with 3 and leave
        // currentIndex at 3. The next check then stops playback and calls onBackPressed, which
        // routes through the ad. Finishing index 0 moves to 1 and plays it. A single-video list
        // replays item 0.
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                MediaItem item;
                if (videos.size() > 1) {
                    if (currentIndex++ == videos.size()) {
                        currentIndex = 0;
                        mp.release();
                        Toast.makeText(getApplicationContext(), "Videos completed", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (currentIndex >= videos.size()) {
                        // The video view owns mp, so it is the one to stop and release it.
                        videoView.stopPlayback();
                        onBackPressed();
                        return;
                    }
                    videoView.setVideoPath(videos.get(currentIndex).path);
                    item = videos.get(currentIndex);
                } else {
                    videoView.setVideoPath(videos.get(0).path);
                    item = videos.get(0);
                }
                titleText.setText(item.title);
                videoView.start();
            }

        });
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {

                // Duration becomes the seek bar maximum, so seek bar progress is in milliseconds
                // and can be shown with formatTime.
                currentPosition = videoView.getCurrentPosition();
                double duration = videoView.getDuration();
                VideoPlayerActivity.this.duration = duration;
                totalTimeText.setText(formatTime((long) duration));
                currentTimeText.setText(formatTime((long) currentPosition));
                seekBar.setMax((int) duration);
                // Schedule the progress updater
                Handler handler = new Handler();
                // The first progress update runs one second after preparation, and the same
                // handler is handed to ProgressUpdater.
                handler.postDelayed(new ProgressUpdater(VideoPlayerActivity.this, handler), 1000);
                // Listen for seek bar changes
                seekBar.setOnSeekBarChangeListener(new SeekListener(VideoPlayerActivity.this));
            }
        });
        videoView.start();
        playPauseButton.setOnClickListener(new PlayPauseListener(VideoPlayerActivity.this));
        nextButton.setOnClickListener(new NextVideoListener(VideoPlayerActivity.this));
        previousButton.setOnClickListener(new PreviousVideoListener(VideoPlayerActivity.this));

        // playVideoAt sets the path and title again for currentIndex, starts playback and shows
        // the pause icon. The controls then start hidden until the holder is tapped.
        playVideoAt(currentIndex);
        bottomControls.setVisibility(View.GONE);
        topControls.setVisibility(View.GONE);

    }

    public View decorView;

    public int uiFlags;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Events go to the gesture detector, but the return value comes from the default handling.
        gestureDetector.onTouchEvent(event);
        return super.onTouchEvent(event);
    }

    /**
     * Splits milliseconds into parts and shows hours only when they are non-zero. Example: 3725000
     * gives 3725000 % 60000 = 5000, so 5 s; 3725000 / 60000 = 62, and 62 % 60 = 2 min; 3725000 /
     * 3600000 = 1 h; result 01:02:05. 65000 gives 01:05. The cast to int happens before the
     * arithmetic, so values beyond int range wrap.
     */
    public String formatTime(long milliseconds) {
        int seconds = (int) milliseconds % 60000 / 1000;
        int minutes = (int) milliseconds / 60000 % 60;
        int hours = (int) milliseconds / 3600000;

        if (hours > 0) {
            return String.format("%02d:%02d:%02d", hours, minutes, seconds);
        } else {
            return String.format("%02d:%02d", minutes, seconds);
        }
    }

    public NavigationInterceptor adManager;

    @Override
    public void onBackPressed() {
        // System back never finishes directly: it always calls adManager.showAd, and
        // CloseAfterAdCallback, registered in onResume, does the finish.
        adManager.showAd();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Applies the onCreate layout rule for the new orientation; any other orientation value
        // leaves the layout parameters as they were.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            videoView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
            videoView.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            videoView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            videoView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Any exception, such as an index out of range, is caught and printed. In that case the
     * previous video, title and icon stay as they were.
     */
    public void playVideoAt(int index) {
        try {
            // Set the video path and start playing
            videoView.setVideoPath(videos.get(index).path);
            titleText.setText(videos.get(index).title);
            videoView.start();
            playPauseButton.setImageResource(R.drawable.ic_pause);

        } catch (
                Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Registered through loadAd in onResume; finishing here is how both the back button and system
     * back close the activity after the ad step.
     */
    public class CloseAfterAdCallback implements NavigationInterceptor.Callback {
        CloseAfterAdCallback() {
        }

        @Override
        public void onAction() {
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume, so a new interstitial is requested whenever none is loaded and
        // a loaded one is kept.
        if (!adManager.isLoaded) {
            adManager.loadAd(AdUnitLoader.videoBackInterstitialShowType, AdUnitLoader.videoBackInterstitialGoogleId, AdUnitLoader.videoBackInterstitialFacebookId, false, new CloseAfterAdCallback());
        }

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Immersive sticky fullscreen plus LOW_PROFILE, reapplied on each focus change; the flags
        // and the decor view are kept in fields.
        uiFlags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_FULLSCREEN |
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
                View.SYSTEM_UI_FLAG_LOW_PROFILE;
        decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(uiFlags);
    }


    /**
     * Receives events from onTouchEvent. Each handled gesture only shows a toast and returns the
     * default result, which is false for SimpleOnGestureListener.
     */
    public class VideoGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            Toast.makeText(VideoPlayerActivity.this, "Single Tap", Toast.LENGTH_SHORT).show();
            return super.onSingleTapConfirmed(e);
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            Toast.makeText(VideoPlayerActivity.this, "Single Tap uP", Toast.LENGTH_SHORT).show();
            return super.onSingleTapUp(e);
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            Toast.makeText(VideoPlayerActivity.this, "fLING", Toast.LENGTH_SHORT).show();
            return super.onFling(e1, e2, velocityX, velocityY);
        }
    }
}
