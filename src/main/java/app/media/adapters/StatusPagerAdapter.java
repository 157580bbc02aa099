package app.media.adapters;

import android.content.Context;

import i.m.b.c0;
import i.m.b.h0;
import i.m.b.m_2;

import java.util.ArrayList;

/**
 * Pager adapter over a fixed list of pages. The list is kept by reference.
 */
public class StatusPagerAdapter extends h0 {

    public ArrayList<m_2> items;

    public StatusPagerAdapter(c0 fm, Context context, ArrayList<m_2> p_items) {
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
