/*
 * Opens a confirmation dialog for deleting all downloaded videos, sized to 85% of the screen
 * width. Yes goes to DeleteFilesFromVideosClickListener and no goes to
 * DismissDialogFromVideosClickListener, each given the fragment and the dialog.
 */
package app.ui.home;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import download.video.downloader.free.R;
import app.util.ViewUtils;

public final class VideoDeleteClickListener implements View.OnClickListener {
    public final DownloadedVideosFragment videoListFragment;

    @Override
    public final void onClick(View v) {
        // No debounce guards this handler, so each click builds a new Dialog.
        Dialog dialog = new Dialog(videoListFragment.getContext());
        Window win = ViewUtils.setDialogLayout(dialog, R.layout.custom_dialog_delete, false);
        double width = DownloadedVideosFragment.getWidth(videoListFragment.getContext());
        // getWidth is truncated after scaling, so 1440 gives 1224; height wraps the content.
        ViewUtils.setDialogSize(win, ((int) (width * 0.85d)), ViewGroup.LayoutParams.WRAP_CONTENT, dialog, android.R.color.transparent);

        TextView yes = dialog.findViewById(R.id.tv_yes);
        TextView no = dialog.findViewById(R.id.tv_no);
        TextView history = dialog.findViewById(R.id.tv_history);
        TextView details = dialog.findViewById(R.id.tv_details);
        // Only the details text is replaced; the title keeps whatever the layout defines.
        details.setText("Would you like to delete all videos?");
        yes.setOnClickListener(new DeleteFilesFromVideosClickListener(videoListFragment, dialog));
        no.setOnClickListener(new DismissDialogFromVideosClickListener(videoListFragment, dialog));
        dialog.show();
    }

    public VideoDeleteClickListener(DownloadedVideosFragment videoListFragment) {
        this.videoListFragment = videoListFragment;
    }
}
