/*
 * Shows bookmarks and history as two swipeable pages under fixed tabs, with a toolbar whose up
 * button acts as back. The tabs are added before the pager adapter is created, so the adapter
 * takes its page count from them. Tabs and pager stay in step both ways: swiping selects the
 * matching tab through TabLayoutOnPageChangeListener, and selecting a tab moves the pager. The
 * intent extra "settab" chooses the tab selected at start.
 */
package download.video.downloader.free.DataActivityMain;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import download.video.downloader.free.R;

import browser.history.ui.BookmarkFragment;
import browser.history.ui.HistoryFragment;

public class ActBookMarkAccc extends AppCompatActivity {
    public ViewPager viewPager;
    public TabLayout tabLayout;
    public class BookmarkPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * Number of pages the pager shows; set once from the tab count, which is 2 when built in
         * onCreate.
         */
        public int tabCount;

        public BookmarkPagerAdapter(FragmentManager fm, int tabCount) {
            super(fm);
            this.tabCount = tabCount;
        }
        @Override
        public int getCount() {
            return tabCount;
        }

        // Page 0 lists the bookmarks, page 1 the history.
        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                return new BookmarkFragment();
            }
            // Every position other than 0, including 1, gets a new HistoryFragment.
            return new HistoryFragment();
        }

    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bookmarkhistoryy);

        Toolbar toolbar = (Toolbar) findViewById(R.id.book_history_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        this.tabLayout = findViewById(R.id.book_history_tablayout);
        TabLayout.Tab bookmarksTab = this.tabLayout.newTab();
        bookmarksTab.setText("Bookmarks");
        this.tabLayout.addTab(bookmarksTab);
        TabLayout.Tab historyTab = this.tabLayout.newTab();
        historyTab.setText("History");
        this.tabLayout.addTab(historyTab);
        this.tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // A missing extra defaults to 0, the bookmarks tab.
        int selectTab = getIntent().getIntExtra("settab", 0);
        this.viewPager = (ViewPager) findViewById(R.id.book_history_viewpager);
        // Must come after both addTab calls, because getTabCount() is read here; created before
        // them, the adapter would get 0 pages instead of 2.
        this.viewPager.setAdapter(new BookmarkPagerAdapter(getSupportFragmentManager(), this.tabLayout.getTabCount()));
        this.viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(this.tabLayout));

        // Only onTabSelected acts, moving the pager to the tab's position. The other two callbacks
        // do nothing.
        this.tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                ActBookMarkAccc.this.viewPager.setCurrentItem(tab.getPosition());
            }
        });
        // A value of 0 selects tab 0 and 1 selects tab 1; any other value, such as 2, selects
        // nothing here, leaving the layout on the tab it already shows.
        if (selectTab != 0) {
            if (selectTab == 1) {
                this.tabLayout.getTabAt(1).select();
            }
        } else {
            this.tabLayout.getTabAt(0).select();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up in the toolbar behaves like the back key; returning true marks the event handled.
        onBackPressed();
        return true;
    }
}
