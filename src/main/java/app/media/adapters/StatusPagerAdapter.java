/*
 * Serves a fixed list of prebuilt fragments to a ViewPager: the page count is the list size, and
 * page pos returns the fragment at that index without creating one.
 */
package app.media.adapters;

import android.content.Context;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;

public class StatusPagerAdapter extends FragmentPagerAdapter {

    public ArrayList<Fragment> items;

    public StatusPagerAdapter(FragmentManager fm, Context context, ArrayList<Fragment> items) {
        super(fm);
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Fragment getItem(int pos) {
        return items.get(pos);
    }

}
