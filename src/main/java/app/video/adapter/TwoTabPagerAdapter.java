/*
 * Supplies the pages of a tabbed pager. Position 1 builds a DownloadedImagesFragment and every
 * other position builds a DownloadedVideosFragment.
 */
package app.video.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.ui.home.DownloadedImagesFragment;
import app.ui.home.DownloadedVideosFragment;

public class TwoTabPagerAdapter extends FragmentPagerAdapter {

	public int count;

	/**
	 * The page count is taken as given; with a count of 3, pages 0 and 2 would both be video
	 * pages.
	 */
	public TwoTabPagerAdapter(FragmentManager fm, int countTemp) {
		super(fm);
		count = countTemp;
	}

	@Override
	public Fragment getItem(int position) {

		if (position == 1) {
			return new DownloadedImagesFragment();
		} else {
			return new DownloadedVideosFragment();
		}

	}

	@Override
	public int getCount() {
		return count;
	}
}
