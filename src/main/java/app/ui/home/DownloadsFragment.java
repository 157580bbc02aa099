/*
 * Hosts a two-tab ViewPager, "Videos" and "Images", backed by TwoTabPagerAdapter, and keeps the
 * tab strip and the pager in step in both directions. With a network connection it also loads a
 * native ad into the list container and requests an interstitial. When that ad flow finishes,
 * PlayerAdCallback opens VideoPlayerActivity. Without a connection, only the no-internet dialog is
 * shown.
 */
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
import androidx.fragment.app.Fragment;

import java.io.Serializable;

public class DownloadsFragment extends Fragment {

    public View rootView;
    public ViewPager viewPager;
    public TabLayout tabLayout;
    public LinearLayout nativeAdContainer;
    public NavigationInterceptor adLoader;
    public SharedPreferences prefs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_downloads, container, false);
        viewPager = rootView.findViewById(R.id.viewPager);
        tabLayout = rootView.findViewById(R.id.tabLayout);
        // The tabs are added before the adapter is built, because the adapter is sized from
        // getTabCount, which is 2 at this point.
        TabLayout.Tab videosTab = tabLayout.newTab();
        videosTab.setText("Videos");
        tabLayout.addTab(videosTab);
        TabLayout.Tab imagesTab = tabLayout.newTab();
        imagesTab.setText("Images");
        tabLayout.addTab(imagesTab);
        // A limit of 2 keeps both pages alive, so switching tabs doesn't recreate either page.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(new TwoTabPagerAdapter(getChildFragmentManager(), tabLayout.getTabCount()));
        // Swiping the pager updates the selected tab, and the listener below makes a tab tap move
        // the pager; together they keep the two in sync.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }
        };
        tabLayout.addOnTabSelectedListener(tabSelectedListener);
        prefs = getActivity().getSharedPreferences("MyPrefs2", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        String savedSort = prefs.getString("sort", "name3");

        // set native ad on downloadlist view
        nativeAdContainer = rootView.findViewById(R.id.native_container_tools);
        // Ad units load and both ads are requested only when the network is available.
        if (ConnectionUtils.isNetworkAvailable(getActivity())) {
            AdUnitLoader.loadAdUnits(getActivity(), false);
            NativeAdLoader.loadNative(getActivity(), nativeAdContainer, AdUnitLoader.nativeVideoListGoogleId,
                    AdUnitLoader.nativeVideoListFacebookId, AdUnitLoader.nativeVideoListShowType, NativeAdSize.BIG,
                    R.layout.av_ad_google_layout_150_dp, R.layout.ad_fb_layout_150_dp,
                    MyApplication.googleNativeAds, MyApplication.facebookNativeAds);

                adLoader = new NavigationInterceptor(getActivity());
                adLoader.loadAd(AdUnitLoader.videoItemInterstitialShowType, AdUnitLoader.videoItemInterstitialGoogleId, AdUnitLoader.videoItemInterstitialFacebookId, true, new PlayerAdCallback());

        } else {
            ConnectionUtils.showNoInternetDialog(getActivity());
        }
        return rootView;
    }

    /***
     * This sets up interface to handle
     * callback methods
     */
    public class PlayerAdCallback implements NavigationInterceptor.Callback {

        /**
         * Starts the player with a null video list and position 0, so no selection is passed.
         */
        @Override
        public void onAction() {
            Intent intent = new Intent(getActivity(), VideoPlayerActivity.class);
            intent.putExtra("videoPath", (Serializable) null);
            intent.putExtra("pos", 0);
            getActivity().startActivity(intent);
        }
    }
}
