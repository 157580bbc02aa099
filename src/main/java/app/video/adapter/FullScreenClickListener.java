/*
 * Opens a VideoAdapter item full screen in an AlertDialog when it is tapped. For video items it
 * reuses the layout supplied by the caller: it detaches the layout from any earlier dialog and
 * points its VideoView at the item's file. It moves a new MediaController into the layout's frame
 * and stores the dialog in adapter.dialog, where the completion listener looks for it. Other items
 * get a freshly inflated image layout that Glide fills from the path. Both branches set the
 * sliding animation, no title bar and a transparent background before show().
 */
package app.video.adapter;

import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

import com.bumptech.glide.Glide;

import download.video.downloader.free.R;

import java.io.File;

public class FullScreenClickListener implements View.OnClickListener { //Opens the item full screen in a dialog: video player or image
    public final VideoAdapter adapter;
    public final int position;
    /**
     * The same layout is used on every tap. Its parent and any controller from an earlier opening
     * must be cleared before it is used again.
     */
    public final View fullScreenView;


    public FullScreenClickListener(VideoAdapter videoAdapter, int position, View fullScreenView) {
        this.adapter = videoAdapter;
        this.position = position;
        this.fullScreenView = fullScreenView;
    }

    @Override
    public void onClick(View view) {
AlertDialog.Builder builder;
        AlertDialog dialog;
        // Video items play in the prebuilt layout; any other item shows its path as an
        // image.
        if (adapter.videos.get(position).isVideo) {
            builder = new AlertDialog.Builder(adapter.context);
            FrameLayout videoFrame = fullScreenView.findViewById(R.id.videoViewWrapper);
            // A View can have only one parent. Giving this layout to a new dialog while it is
            // still inside the old one would throw IllegalStateException.
            if (fullScreenView.getParent() != null) {
                ((ViewGroup)fullScreenView.getParent()).removeView(fullScreenView);
            }
            builder.setView(fullScreenView);
            // The VideoView's listeners are set again on each tap, replacing those from the
            // previous opening.
            VideoView videoFull = fullScreenView.findViewById(R.id.video_full);

            final MediaController mediaController = new MediaController(adapter.context, false);

            videoFull.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // Playback starts as soon as the file is prepared, and show(0) keeps the
                    // controller visible with no timeout.
                    mp.start();
                    mediaController.show(0);
                }
            });
            videoFull.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Dismisses whatever dialog adapter.dialog holds when playback ends, which is
                    // the most recent video dialog opened through this adapter.
                    adapter.dialog.dismiss();

                }
            });
            videoFull.setMediaController(mediaController);
            mediaController.setMediaPlayer(videoFull);
            // The item path is treated as a local file path.
            videoFull.setVideoURI(Uri.fromFile(new File(adapter.videos.get(position).path)));
            videoFull.requestFocus();

            // Move the controller from its own floating window into the video frame
            ViewParent parent = mediaController.getParent();
            ((ViewGroup) parent).removeView(mediaController);
            // The controller of an earlier opening is still in the frame: it goes first.
            for (int i = videoFrame.getChildCount() - 1; i >= 0; i--) {
                if (videoFrame.getChildAt(i) instanceof MediaController) videoFrame.removeViewAt(i);
            }
            videoFrame.addView(mediaController);

            // The dialog is stored on the adapter before its window is configured, because the
            // completion listener reads it from there.
            adapter.dialog = builder.create();
            adapter.dialog.getWindow().getAttributes().windowAnimations = R.style.SlidingDialogAnimation;
            // requestWindowFeature must run before the dialog is shown, so it follows create() and
            // comes before the show() at the end.
            adapter.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            adapter.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog = adapter.dialog;
        }else
        {
            builder = new AlertDialog.Builder(adapter.context);
            View promptView = LayoutInflater.from(adapter.context).inflate(R.layout.view_image_full_screen, null);
            builder.setView(promptView);
            // Glide loads the path into the ImageView asynchronously, so the picture can appear
            // after the dialog opens.
            Glide
                    .with(adapter.context)
                    .load(adapter.videos.get(position).path)
                    .into((ImageView)promptView.findViewById(R.id.img));

            // This dialog is kept only locally, so adapter.dialog still refers to the last video
            // dialog.
            dialog =  builder.create();
            dialog.getWindow().getAttributes().windowAnimations = R.style.SlidingDialogAnimation;
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.show();
    }
}
