/*
 * Shows the browser activity's popup menu anchored below whichever view was clicked.
 */
package download.video.ui.listeners;

import android.view.View;
import android.view.View.OnClickListener;

import download.video.downloader.free.DowVideoPAck.Activity.HomeBrowserAc;

public final class DropDownClickListener implements OnClickListener {
    public final HomeBrowserAc activity;

    public DropDownClickListener(HomeBrowserAc activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The popup menu is read at click time, so it must be set on the activity before the first
        // click.
        activity.popupMenu.showAsDropDown(view);
    }
}
