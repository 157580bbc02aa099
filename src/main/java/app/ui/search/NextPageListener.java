/*
 * Moves the pager one page forward on click, or dismisses the dialog instead when page index 2 is
 * showing. A null pager makes the click do nothing.
 */
package app.ui.search;

import android.app.Dialog;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import download.video.downloader.free.DataActivityMain.SearchActivityDataaa;

public class NextPageListener implements View.OnClickListener {

    public final ViewPager pager;
    public final Dialog dialog;

    public NextPageListener(SearchActivityDataaa activity, ViewPager viewPager, Dialog dialog) {
        this.pager = viewPager;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (this.pager != null) {
            // Index 2 is the third page. From 0 or 1 a click goes to 1 or 2; from 2 it closes the
            // dialog.
            if (this.pager.getCurrentItem() == 2) {
                this.dialog.dismiss();
            } else {
                this.pager.setCurrentItem(this.pager.getCurrentItem() + 1);
            }
        }
    }
}
