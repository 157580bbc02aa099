/*
 * Supplies pager pages: position 1 builds a DownloadsFragment and every other position builds a
 * VideosFragment. The page count comes from the constructor, so a count of 3 makes pages 0 and 2
 * both VideosFragment.
 */
package app.video.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.video.fragment.DownloadsFragment;
import app.video.fragment.VideosFragment;

public class VideoPagerAdapter extends FragmentPagerAdapter {

	public int count;

	public VideoPagerAdapter(FragmentManager fm, int countTemp) {
		super(fm);
		count = countTemp;
	}

	@Override
	public Fragment getItem(int position) {

		if (position == 1) {
			return new DownloadsFragment();
		} else {
			return new VideosFragment();
		}

	}

	@Override
	public int getCount() {
		return count;
	}
}
