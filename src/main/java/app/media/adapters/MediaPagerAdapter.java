package app.media.adapters;

import android.content.Context;

import i.m.b.c0;
import i.m.b.h0;
import i.m.b.m_2;

import java.util.ArrayList;

/**
 * Pager adapter over a list of pages. The list is held by reference, so outside changes to it show
 * here.
 */
public class MediaPagerAdapter extends h0 {

    public ArrayList<m_2> items;

    public MediaPagerAdapter(c0 fm, Context ctx, ArrayList<m_2> p_items) {
        super(fm);
        this.items = p_items;
    }

    @Override
    public int c() {
        return items.size();
    }

    @Override
    public m_2 l(int pos) {
        return items.get(pos);
    }

}
