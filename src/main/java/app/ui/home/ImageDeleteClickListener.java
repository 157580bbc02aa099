/*
 * Opens a confirmation dialog for deleting all downloaded images, sized to 85% of the screen
 * width. Yes hands the fragment and dialog to DeleteFilesClickListener, and no hands them to
 * DismissDialogClickListener.
 */
package app.ui.home;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import download.video.downloader.free.R;
import app.util.ViewUtils;

public final class ImageDeleteClickListener implements View.OnClickListener {
    public final DownloadedImagesFragment imageFragment;

    @Override
    public final void onClick(View v) {
        // No debounce guards this handler, so each click builds a new Dialog.
        Dialog dialog = new Dialog(imageFragment.getContext());
        Window win = ViewUtils.setDialogLayout(dialog, R.layout.custom_dialog_delete, false);
        double width = DownloadedImagesFragment.getScreenWidth(imageFragment.getContext());
        // The width is truncated to int, so 720 gives 612; height wraps the content.
        ViewUtils.setDialogSize(win, ((int) (width * 0.85d)), ViewGroup.LayoutParams.WRAP_CONTENT, dialog, android.R.color.transparent);

        TextView yes = dialog.findViewById(R.id.tv_yes);
        TextView no = dialog.findViewById(R.id.tv_no);
        TextView history = dialog.findViewById(R.id.tv_history);
        TextView details = dialog.findViewById(R.id.tv_details);
        // Only the details text is replaced; the title keeps whatever the layout defines.
        details.setText("Would you like to delete all images?");
        yes.setOnClickListener(new DeleteFilesClickListener(imageFragment, dialog));
        no.setOnClickListener(new DismissDialogClickListener(imageFragment, dialog));
        dialog.show();
    }

    public ImageDeleteClickListener(DownloadedImagesFragment imageFragment) {
        this.imageFragment = imageFragment;
    }
}
