/*
 * Moves the pager back one page on click when the pager is non-null.
 */
package app.ui.search;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import download.video.downloader.free.DataActivityMain.SearchActivityDataaa;

public class PreviousPageListener implements View.OnClickListener {

    public final ViewPager pager;

    public PreviousPageListener(SearchActivityDataaa activity, ViewPager viewPager) {
        this.pager = viewPager;
    }

    @Override
    public void onClick(View v) {
        if (this.pager != null) {
            // On page 0 this asks for index -1, which ViewPager clamps to 0, so the click has no
            // effect.
            this.pager.setCurrentItem(this.pager.getCurrentItem() - 1);
        }
    }
}
