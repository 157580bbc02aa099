/*
 * ViewPager page-change callback whose three methods are empty, so registering it changes neither
 * scrolling nor selection. The SearchSheet argument is discarded.
 */
package app.ui.search;

import androidx.viewpager.widget.ViewPager;

import download.video.downloader.free.DataActivityMain.SearchActivityDataaa.SearchSheet;

public class PageChangeListener implements ViewPager.OnPageChangeListener {

    public PageChangeListener(SearchSheet sheet) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int position) {
    }
}
