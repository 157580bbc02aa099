package download.video.downloader.free.DataActivityMain;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import download.video.downloader.free.R;

import i.b.c.j_2;
import i.m.b.c0;
import i.m.b.k0;

public class ActBookMarkAccc extends j_2 {
    public ViewPager viewPager;
    public TabLayout tabLayout;
    /**
     * Page count comes from the tabs, so the pager and tabs stay in step.
     */
    public class BookmarkPagerAdapter extends k0 {
        public int tabCount;

        public BookmarkPagerAdapter(c0 fm, int num) {
            super(fm);
            this.tabCount = num;
        }
        @Override
        public int c() {
            return tabCount;
        }

    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView((int) R.layout.bookmarkhistoryy);

        Toolbar toolbar = (Toolbar) findViewById(R.id.book_history_toolbar);
        G(toolbar);
        B().o(false);
        B().m(true);
        B().n(true);

        this.tabLayout = findViewById(R.id.book_history_tablayout);
        TabLayout tabLayout = this.tabLayout;
        TabLayout.g bookmarksTab = tabLayout.h();
        bookmarksTab.b("Bookmarks");
        tabLayout.a(bookmarksTab, tabLayout.k.isEmpty());
        TabLayout tabLayout2 = this.tabLayout;
        TabLayout.g historyTab = tabLayout2.h();
        historyTab.b("History");
        tabLayout2.a(historyTab, tabLayout2.k.isEmpty());
        this.tabLayout.setTabMode(1);
        // settab 1 opens History. 0 or a missing extra opens Bookmarks. Any other value selects
        // neither here.
        int selectTab = getIntent().getIntExtra("settab", 0);
        this.viewPager = (ViewPager) findViewById(R.id.book_history_viewpager);
        // Built after both tabs are added, so the adapter reports 2 pages.
        this.viewPager.setAdapter(new BookmarkPagerAdapter(w(), this.tabLayout.getTabCount()));
        this.viewPager.b(new TabLayout.h_2(this.tabLayout));

        // Only c() acts, moving the pager to tab.d. The other two callbacks do nothing.
        this.tabLayout.setOnTabSelectedListener(new TabLayout.d() {
            @Override
            public void a(TabLayout.g tab) {
            }

            @Override
            public void b(TabLayout.g tab) {
            }

            @Override
            public void c(TabLayout.g tab) {
                ActBookMarkAccc.this.viewPager.setCurrentItem(tab.d);
            }
        });
        if (selectTab != 0) {
            if (selectTab == 1) {
                TabLayout tabLayout3 = this.tabLayout;
                tabLayout3.g(1).a();
            }
        } else {
            TabLayout tabLayout4 = this.tabLayout;
            tabLayout4.g(0).a();
        }
    }

    @Override
    public boolean F() {
        // Up navigation behaves like the back key. Returning true marks it handled.
        onBackPressed();
        return true;
    }
}
