/*
 * Opens the per-video options sheet for one row and runs the chosen action: play, show the
 * download location, share or delete. Every action reads the row's item from adapter.videos by the
 * position captured at bind time. The debounce timestamp lives on the adapter, so all rows of one
 * list share it. Delete first stores deleteQueue, deletePosition and pendingAction on the
 * fragment, then either hands off to the fragment's NavigationInterceptor or deletes the file
 * itself. The direct path then updates the list, notifies the media scanner and schedules a
 * reload.
 */
package app.media.adapters;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import download.video.downloader.free.R;
import download.video.downloader.free.activities.VideoPlayerActivity;

import androidx.fragment.app.Fragment;

import ads.mediation.core.NavigationInterceptor;

import app.model.MediaItem;
import app.util.ViewUtils;
import app.ui.home.DownloadedVideosFragment;
import app.ui.home.ReloadAfterDeleteRunnable;

import java.io.File;
import java.util.ArrayList;

public class VideoOptionsClickListener implements View.OnClickListener {
    public final VideoListAdapter adapter;
    /**
     * The index captured when the row was bound. Each action indexes adapter.videos with it at tap
     * time.
     */
    public final int position;

    public VideoOptionsClickListener(VideoListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View view) {
        // A 1000 ms debounce on adapter.lastClickTime, shared with Details and Share. Opening the
        // sheet sets it, so a Details tap 800 ms after opening is dropped and one at 1000 ms
        // passes. Play and Delete have no gate.
        if (SystemClock.elapsedRealtime() - this.adapter.lastClickTime >= 1000) {
            this.adapter.lastClickTime = SystemClock.elapsedRealtime();
            final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this.adapter.context, R.style.BottomDialog);
            Fragment hostFragment = VideoListAdapter.host;
            LayoutInflater inflater = hostFragment != null ? hostFragment.getLayoutInflater() : LayoutInflater.from(adapter.context);
            bottomSheetDialog.setContentView(inflater.inflate(R.layout.bottomshit_dialog, null, false));
            // A transparent window background leaves only the layout's own background visible.
            bottomSheetDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            // All four rows must exist in bottomshit_dialog. A missing id gives null, and the
            // setOnClickListener calls below throw.
            ConstraintLayout playRow = (ConstraintLayout) bottomSheetDialog.findViewById(R.id.con_play);
            ConstraintLayout detailsRow = (ConstraintLayout) bottomSheetDialog.findViewById(R.id.con_details);
            ConstraintLayout shareRow = (ConstraintLayout) bottomSheetDialog.findViewById(R.id.con_share);
            ConstraintLayout deleteRow = (ConstraintLayout) bottomSheetDialog.findViewById(R.id.con_delete);
            ((TextView) bottomSheetDialog.findViewById(R.id.tv_file_name)).setText(this.adapter.videos.get(this.position).title);
            // Play starts the player directly with the whole list and this position. It never
            // consults the interceptor that a row tap in PlayVideoClickListener goes through.
            playRow.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    bottomSheetDialog.dismiss();
                    Intent intent = new Intent(adapter.context, VideoPlayerActivity.class);
                    intent.putExtra("videoPath", adapter.videos);
                    intent.putExtra("pos", position);
                    adapter.context.startActivity(intent);
                }
            });
            detailsRow.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    if (SystemClock.elapsedRealtime() - adapter.lastClickTime >= 1000) {
                        adapter.lastClickTime = SystemClock.elapsedRealtime();
                        bottomSheetDialog.dismiss();
                        // The delete dialog layout is reused as an info box: No is hidden, the
                        // header reads Download Location, and Yes becomes an OK button that only
                        // closes the dialog.
                        final Dialog dialog = new Dialog(adapter.context);
                        Window window = ViewUtils.setDialogLayout(dialog, R.layout.custom_dialog_delete, false);
                        // The width is 90% of the screen, for example 972 px on a 1080 px wide
                        // display, and the height wraps the content.
                        ViewUtils.setDialogSize(window, (int) (adapter.getScreenWidth(adapter.context) * 0.9d), ViewGroup.LayoutParams.WRAP_CONTENT, dialog, android.R.color.transparent);
                        TextView noButton = (TextView) dialog.findViewById(R.id.tv_no);
                        TextView yesButton = (TextView) dialog.findViewById(R.id.tv_yes);
                        TextView detailsText = (TextView) dialog.findViewById(R.id.tv_details);
                        TextView historyText = (TextView) dialog.findViewById(R.id.tv_history);
                        noButton.setVisibility(View.GONE);
                        historyText.setText("Download Location");
                        // setLetterSpacing exists only from API 21, hence the guard. Older devices
                        // keep default spacing.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            detailsText.setLetterSpacing(0.05f);
                        }
                        // Every occurrence of the primary storage prefix is replaced with a
                        // readable label, and other paths are shown as they are. Example:
                        // /storage/emulated/0/Movies/a.mp4 becomes Phone Storage/Movies/a.mp4.
                        detailsText.setText(adapter.videos.get(position).path.replace("/storage/emulated/0", "Phone Storage"));
                        yesButton.setText("OK");
                        yesButton.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                    }
                }
            });
            shareRow.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    if (SystemClock.elapsedRealtime() - adapter.lastClickTime >= 1000) {
                        adapter.lastClickTime = SystemClock.elapsedRealtime();
                        bottomSheetDialog.dismiss();
                        Intent intent = new Intent("android.intent.action.SEND");
                        intent.setType("video/*");
                        intent.putExtra("android.intent.extra.STREAM", Uri.fromFile(new File(adapter.videos.get(position).path)));
                        adapter.context.startActivity(Intent.createChooser(intent, "Share Video !!!"));
                    }
                }
            });
            deleteRow.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    bottomSheetDialog.dismiss();
                    final Dialog dialog = new Dialog(adapter.context);
                    Window window = ViewUtils.setDialogLayout(dialog, R.layout.custom_dialog_delete, false);
                    // The confirm dialog is 85% of the screen width, for example 918 px on a 1080
                    // px display, a little narrower than the details box.
                    ViewUtils.setDialogSize(window, (int) (adapter.getScreenWidth(adapter.context) * 0.85d), ViewGroup.LayoutParams.WRAP_CONTENT, dialog, android.R.color.transparent);
                    TextView yesButton = (TextView) dialog.findViewById(R.id.tv_yes);
                    TextView noButton = (TextView) dialog.findViewById(R.id.tv_no);
                    TextView historyText = (TextView) dialog.findViewById(R.id.tv_history);
                    TextView detailsText = (TextView) dialog.findViewById(R.id.tv_details);
                    yesButton.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View view) {
                            // This is the adapter's own list, not a copy, so the removal below
                            // changes what the adapter shows.
                            ArrayList<MediaItem> videos = adapter.videos;
                            DownloadedVideosFragment fragment = (DownloadedVideosFragment) adapter.callback;
                            // The delete state is stored before the interceptor check, so the
                            // handed-off path has the list and position too.
                            // callback is null where the list has no fragment (DownloadVideoActivity).
                            if (fragment != null) {
                                fragment.deleteQueue = videos;
                                fragment.deletePosition = position;
                                fragment.pendingAction = 1;
                            }
                            // With no fragment there is no interceptor, so a list outside a
                            // fragment always deletes immediately.
                            NavigationInterceptor interceptor = fragment != null ? fragment.navigationInterceptor : null;
                            // Hand off to the interceptor when one is set, otherwise delete right away.
                            if (interceptor != null) {
                                interceptor.showAd();
                            } else {
                                File file = new File(videos.get(position).path);
                                // If the file is already gone, the delete, the list removal and
                                // the scanner broadcast are all skipped, but the reload below
                                // still runs.
                                if (file.exists()) {
                                    // On failure the list stays as it is and no reload runs. The
                                    // dialog is closed here because the return skips the dismiss
                                    // at the end.
                                    if (!file.delete()) {
                                        Toast.makeText(adapter.context, "File Not Deleted", Toast.LENGTH_SHORT).show();
                                        dialog.dismiss();
                                        return;
                                    }
                                    // remove(int) drops the entry by index, not by object.
                                    videos.remove(position);
                                    // Rebinding now gives the other rows their new positions.
                                    adapter.notifyDataSetChanged();
                                    // Let the media store drop the deleted file.
                                    Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                                    intent.setData(Uri.fromFile(file));
                                    adapter.context.sendBroadcast(intent);
                                }
                                if (fragment != null) {
                                    // Queued on the handler of the clicking thread, so
                                    // ReloadAfterDeleteRunnable runs 1200 ms after the scanner
                                    // broadcast was sent.
                                    new Handler().postDelayed(new ReloadAfterDeleteRunnable(fragment), 1200L);
                                } else {
                                    // DownloadVideoActivity reloads its list on refresh.
                                    ((SwipeRefreshLayout.OnRefreshListener) adapter.context).onRefresh();
                                }
                            }
                            // Reached on both the handed-off and the direct path, so the confirm
                            // dialog closes either way.
                            dialog.dismiss();
                        }
                    });
                    noButton.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
            });

            // Set before show, so the sheet opens with BottomDialog_Animation.
            bottomSheetDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
            bottomSheetDialog.show();
            Log.d("jjjjjkkkkk--->", "---000---");
        }
    }
}
