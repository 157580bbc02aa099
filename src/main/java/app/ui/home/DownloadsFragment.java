package app.ui.home;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import download.video.downloader.free.MyApplication;
import download.video.downloader.free.R;
import download.video.downloader.free.activities.VideoPlayerActivity;

import ads.mediation.core.NativeAdLoader;
import ads.mediation.core.NativeAdSize;
import ads.mediation.core.NavigationInterceptor;
import app.video.adapter.TwoTabPagerAdapter;
import app.ads.config.AdUnitLoader;
import app.ads.config.ConnectionUtils;
import i.m.b.m_2;

import java.io.Serializable;

/**
 * Shows two tabs, "Videos" then "Images", over a TwoTabPagerAdapter. The native ad and the
 * interstitial load only when the network is available.
 */
public class DownloadsFragment extends m_2 {

    public View rootView;
    public ViewPager viewPager;
    public TabLayout tabLayout;
    public LinearLayout nativeAdContainer;
    public NavigationInterceptor adLoader;
    public SharedPreferences prefs;

    @Override
    public void Q(Bundle savedInstanceState) {
        super.Q(savedInstanceState);
    }

    @Override
    public View T(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_downloads, container, false);
        viewPager = rootView.findViewById(R.id.viewPager);
        tabLayout = rootView.findViewById(R.id.tabLayout);
        TabLayout.g videosTab = tabLayout.h();
        // Videos is added first, so it sits at index 0 and Images at index 1.
        videosTab.b("Videos");
        tabLayout.a(videosTab, tabLayout.k.isEmpty());
        TabLayout.g imagesTab = tabLayout.h();
        imagesTab.b("Images");
        tabLayout.a(imagesTab, tabLayout.k.isEmpty());
        // With only two pages, a limit of 2 keeps both alive when switching tabs.
        viewPager.setOffscreenPageLimit(2);
        // The tab count is read here, so both tabs must be added before this line; the adapter
        // receives 2.
        viewPager.setAdapter(new TwoTabPagerAdapter(l(), tabLayout.getTabCount()));
        viewPager.b(new TabLayout.h_2(tabLayout));
        TabLayout.d tabSelectedListener = new TabLayout.d() {
            @Override
            public void a(TabLayout.g tab) {
            }

            @Override
            public void b(TabLayout.g tab) {
            }

            @Override
            public void c(TabLayout.g tab) {
                viewPager.setCurrentItem(tab.d);
            }
        };
        if (!tabLayout.Q.contains(tabSelectedListener)) {
            tabLayout.Q.add(tabSelectedListener);
        }
        prefs = i().getSharedPreferences("MyPrefs2", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        String savedSort = prefs.getString("sort", "name3");

        // set native ad on downloadlist view
        nativeAdContainer = rootView.findViewById(R.id.native_container_tools);
        // When offline, only the dialog shows and adLoader stays null.
        if (ConnectionUtils.isNetworkAvailable(i())) {
            AdUnitLoader.loadAdUnits(i(), false);
            NativeAdLoader.loadNativeAd(i(), nativeAdContainer, AdUnitLoader.nativeVideoListGoogleId,
                    AdUnitLoader.nativeVideoListFacebookId, AdUnitLoader.nativeVideoListShowType, NativeAdSize.BIG,
                    R.layout.av_ad_google_layout_150_dp, R.layout.ad_fb_layout_150_dp,
                    MyApplication.cachedObjects, MyApplication.pendingObjects);

                adLoader = new NavigationInterceptor(i());
                // PlayerAdCallback opens the player once this interstitial closes.
                adLoader.loadAd(AdUnitLoader.videoItemInterstitialShowType, AdUnitLoader.videoItemInterstitialGoogleId, AdUnitLoader.videoItemInterstitialFacebookId, true, new PlayerAdCallback());

        } else {
            ConnectionUtils.showNoInternetDialog(i());
        }
        return rootView;
    }

    /***
     * This sets up interface to handle
     * callback methods
     */
    public class PlayerAdCallback implements NavigationInterceptor.AdCallback {

        @Override
        public void onAdClosed() {
            Intent intent = new Intent(i(), VideoPlayerActivity.class);
            // The cast selects the putExtra(String, Serializable) overload; a bare null would
            // match several overloads and not compile.
            intent.putExtra("videoPath", (Serializable) null);
            // The player receives no list here, only position 0.
            intent.putExtra("pos", 0);
            i().startActivity(intent);
        }
    }
}
