/*
 * Handles a tap on a row's options button by showing a bottom sheet with details, share and delete
 * actions, plus a play action whose card is hidden, all for the item at the position captured at
 * bind time. Taps are throttled through the adapter's shared lastClickTime: opening the sheet
 * stamps that clock, and the details and share actions check it again. Delete asks for
 * confirmation, removes the file from disk and from the adapter's list, tells the media scanner,
 * and later runs ShowDeleteSuccessRunnable on the fragment. The adapter's callback must be a
 * DownloadedImagesFragment, since delete casts it.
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

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import download.video.downloader.free.R;
import download.video.downloader.free.activities.VideoPlayerActivity;

import app.model2.MediaItem;
import app.ui.home.DownloadedImagesFragment;
import app.ui.home.ShowDeleteSuccessRunnable;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.io.File;
import java.util.ArrayList;

public class ItemOptionsListener implements View.OnClickListener {
    public final DownloadsAdapter adapter;
    public final int position;

    public ItemOptionsListener(DownloadsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Ignores a tap that comes less than 1000 ms after the last accepted one on any row of the
        // same adapter; a tap 400 ms after the previous one returns before anything is built.
        if (SystemClock.elapsedRealtime() - this.adapter.lastClickTime < 1000) {
            return;
        }
        this.adapter.lastClickTime = SystemClock.elapsedRealtime();

        final BottomSheetDialog bottomSheet = new BottomSheetDialog(adapter.context, R.style.BottomDialog);
        // The inflater comes from the adapter's static fragment, which belongs to the most
        // recently built adapter.
        LayoutInflater inflater = DownloadsAdapter.fragment.getLayoutInflater();
        bottomSheet.setContentView(inflater.inflate(R.layout.bottomshit_dialog, null, false));
        bottomSheet.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        final ConstraintLayout con_play = (ConstraintLayout) bottomSheet.findViewById(R.id.con_play);
        final ConstraintLayout con_details = (ConstraintLayout) bottomSheet.findViewById(R.id.con_details);
        final ConstraintLayout con_share = (ConstraintLayout) bottomSheet.findViewById(R.id.con_share);
        final ConstraintLayout con_delete = (ConstraintLayout) bottomSheet.findViewById(R.id.con_delete);
        final TextView tvfileName = (TextView) bottomSheet.findViewById(R.id.tv_file_name);
        final CardView play = (CardView) bottomSheet.findViewById(R.id.card_play);
        play.setVisibility(View.GONE);
        tvfileName.setText(adapter.items.get(position).name);
        con_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheet.dismiss();
                Intent intent = new Intent(adapter.context, VideoPlayerActivity.class);
                // Passes the whole item list plus the tapped index, so the player can step through
                // every item; ArrayList and MediaItem are both Serializable.
                intent.putExtra("videoPath", adapter.items);
                intent.putExtra("pos", position);
                adapter.fragment.startActivity(intent);
            }
        });
        con_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opening the sheet already stamped lastClickTime, so a details tap within 1000 ms
                // of the sheet appearing is dropped and the sheet stays open.
                if (SystemClock.elapsedRealtime() - adapter.lastClickTime < 1000) {
                    return;
                }
                adapter.lastClickTime = SystemClock.elapsedRealtime();

                bottomSheet.dismiss();
                final Dialog dialog = new Dialog(adapter.context);
                dialog.setContentView(R.layout.custom_dialog_delete);
                // Back and outside touches do not close it; the OK button is the only way out.
                dialog.setCancelable(false);
                Window window = dialog.getWindow();
                final TextView txt_no = (TextView) dialog.findViewById(R.id.tv_no);
                final TextView txt_yes = (TextView) dialog.findViewById(R.id.tv_yes);
                final TextView details = (TextView) dialog.findViewById(R.id.tv_details);
                final TextView history = (TextView) dialog.findViewById(R.id.tv_history);
                // The delete layout is reused as an info box: its No button is hidden, the title
                // reads Download Location and Yes becomes OK.
                txt_no.setVisibility(View.GONE);
                history.setText("Download Location");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    details.setLetterSpacing(.05f);
                }
                // The dialog is 90% of the screen width. On a 1080 px screen that is 972 px.
                Double resizeWidht = Double.valueOf(DownloadsAdapter.getScreenWidth(adapter.context) * 0.90);

                window.setLayout(resizeWidht.intValue(), ViewGroup.LayoutParams.WRAP_CONTENT);
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                // Shows the path with the primary storage prefix swapped for a label; for example,
                // /storage/emulated/0/Download/a.jpg becomes Phone Storage/Download/a.jpg.
                details.setText(adapter.items.get(position).path.replace("/storage/emulated/0", "Phone Storage"));
                txt_yes.setText("OK");
                txt_yes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                dialog.show();
            }
        });

        con_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same one-second throttle as details, again counted from the moment the sheet
                // opened.
                if (SystemClock.elapsedRealtime() - adapter.lastClickTime < 1000) {
                    return;
                }
                adapter.lastClickTime = SystemClock.elapsedRealtime();
                bottomSheet.dismiss();
                Intent shareIntent = new Intent("android.intent.action.SEND");
                // The chooser lets the user pick the target app; the file goes as a file Uri in
                // the stream extra.
                shareIntent.setType("image/*");
                shareIntent.putExtra("android.intent.extra.STREAM", Uri.fromFile(new File(adapter.items.get(position).path)));
                adapter.fragment.startActivity(Intent.createChooser(shareIntent, "Share Video !!!"));
            }
        });

        con_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheet.dismiss();
                final Dialog dialog = new Dialog(adapter.context);
                dialog.setContentView(R.layout.custom_dialog_delete);
                dialog.setCancelable(false);
                Window window = dialog.getWindow();
                final TextView txt_yes = (TextView) dialog.findViewById(R.id.tv_yes);
                final TextView txt_no = (TextView) dialog.findViewById(R.id.tv_no);
                final TextView history = (TextView) dialog.findViewById(R.id.tv_history);
                final TextView details = (TextView) dialog.findViewById(R.id.tv_details);


                details.setText(R.string.delete_message);
                // The confirmation dialog is 85% of the screen width; on a 1080 px screen that is
                // 918 px.
                Double resizeWidht = Double.valueOf(DownloadsAdapter.getScreenWidth(adapter.context) * 0.85);
                window.setLayout(resizeWidht.intValue(), ViewGroup.LayoutParams.WRAP_CONTENT);
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                txt_yes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        // The callback must be a DownloadedImagesFragment; its activity sends the
                        // broadcast and shows the toast.
                        DownloadedImagesFragment fragment = (DownloadedImagesFragment) adapter.callback;
                        ArrayList<MediaItem> items = adapter.items;

                        File file = new File(items.get(position).path);

                        // When the file is already gone, nothing is removed from the list, but the
                        // success runnable is still posted and the dialog closes.
                        if (file.exists()) {
                            boolean deleted = file.delete();
                            if (deleted) {
                                // Removes the entry from the adapter's items, which is the same
                                // list object the adapter was built with.
                                items.remove(position);
                                // Asks the media scanner to rescan the deleted path so media
                                // indexes drop the file.
                                Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                                intent.setData(Uri.fromFile(file));
                                fragment.getActivity().sendBroadcast(intent);
                            } else {
                                // On a failed delete the dialog closes and the method returns, so
                                // ShowDeleteSuccessRunnable is not posted.
                                Toast.makeText(fragment.getActivity(), "File Not Deleted", Toast.LENGTH_SHORT).show();
                                dialog.dismiss();

                                return;
                            }
                        }
                        // Runs the success step 1200 ms later, on the looper of the thread that
                        // handled the click.
                        new Handler().postDelayed(new ShowDeleteSuccessRunnable(fragment), 1200L);

                        dialog.dismiss();
                    }
                });

                txt_no.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();

                    }
                });

                dialog.show();
            }
        });
        // The window animation is set before show so it applies when the sheet opens.
        bottomSheet.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        bottomSheet.show();
        Log.d("jjjjjkkkkk--->", "---000---");

    }
}
