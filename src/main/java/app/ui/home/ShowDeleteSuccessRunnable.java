/*
 * Shows a deletion success toast and makes the empty layout visible if the fragment's media list
 * is empty. It then reloads the images, which sets the empty layout and the delete card again from
 * the new query.
 */
package app.ui.home;

import android.view.View;
import android.widget.Toast;

public class ShowDeleteSuccessRunnable implements Runnable {
    public final DownloadedImagesFragment fragment;

    public ShowDeleteSuccessRunnable(DownloadedImagesFragment downloadedImagesFragment) {
        this.fragment = downloadedImagesFragment;
    }

    @Override
    public void run() {
        Toast.makeText(this.fragment.getActivity(), "File Delete Successfully", Toast.LENGTH_SHORT).show();
        if (this.fragment.mediaItems.size() == 0) {
            this.fragment.emptyLayout.setVisibility(View.VISIBLE);
        }
        this.fragment.loadDownloadedImages();
    }
}
