/*
 * Main screen with three pages in a ViewPager: home, downloads and settings. The pages are
 * switched by three bottom tab views, and the tabs are recoloured through TabColorUpdater on each
 * page change. When a network is available, it loads ad unit ids through AdUnitLoader and fills
 * the banner container from the Google or Facebook network, chosen by a configured priority
 * string; without a network, it shows a no-internet dialog instead. Back opens a non-cancelable
 * exit dialog whose yes button closes the activity.
 */
package download.video.downloader.free.activities;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdRequest;

import download.video.downloader.free.R;

import shared.helpers.common.AppHelper;
import shared.helpers.common.FacebookBannerListener;
import shared.helpers.common.GoogleBannerListener;

import java.util.ArrayList;
import java.util.Random;

import app.ads.config.AdUnitLoader;
import app.ads.config.ConnectionUtils;
import app.media.adapters.MediaPagerAdapter;
import app.ui.home.DownloadsFragment;
import app.ui.home.HomeFragment;
import app.ui.home.SettingsFragment;
import app.ui.listeners.FirstTabListener;
import app.ui.listeners.SecondTabListener;
import app.ui.listeners.TabColorUpdater;
import app.ui.listeners.ThirdTabListener;

public class MainActivity extends AppCompatActivity {
    public ViewPager viewPager;
    public ArrayList<Fragment> fragments;
    public HomeFragment homeFragment;
    public DownloadsFragment downloadsFragment;
    public SettingsFragment settingsFragment;
    public MediaPagerAdapter pagerAdapter;

    public ConstraintLayout homeTab;
    public ConstraintLayout downloadsTab;
    public ConstraintLayout settingsTab;

    public ImageView homeIcon;
    public ImageView downloadsIcon;
    public ImageView settingsIcon;

    public TextView homeLabel;
    public TextView downloadsLabel;
    public TextView settingsLabel;

    /**
     * Receives the banner view chosen in onCreate.
     */
    public LinearLayout bannerContainer;



    @Override
    public void onBackPressed() {


        // A new dialog is built on every back press.
        Dialog dialog = new Dialog(MainActivity.this);
        dialog.setContentView(R.layout.custom_exit_dialog);
        // Not cancelable, so back and outside touches leave it open; only its two buttons close
        // it.
        dialog.setCancelable(false);
        Window window = dialog.getWindow();

        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        // The dialog takes 90% of the screen width, for example 1080 px to 972 px.
        int keep_width = (int) (0.9 * width);

        window.setLayout(keep_width, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A transparent window background means only the custom layout's own drawing shows, not
        // the default dialog frame.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        ConstraintLayout btnNo = dialog.findViewById(R.id.con_no);
        ConstraintLayout btnYes = dialog.findViewById(R.id.con_yes);
        TextView detailsText = dialog.findViewById(R.id.tv_details);

        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        detailsText.setText("Are you sure you want to exit?");

        // setLetterSpacing exists only from API 21 (LOLLIPOP), hence the guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            detailsText.setLetterSpacing(0.05f);
        }

        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closed first, so its window does not outlive the activity.
                dialog.dismiss();
                finish();

            }
        });

        dialog.show();

    }




    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With ADJUST_PAN, the window shifts up when the keyboard opens instead of being resized.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_main);

        viewPager = findViewById(R.id.viewPager);
        homeTab = findViewById(R.id.con_home);
        downloadsTab = findViewById(R.id.con_downloads);
        settingsTab = findViewById(R.id.con_settings);

        homeIcon = findViewById(R.id.iv_home);
        downloadsIcon = findViewById(R.id.iv_downloads);
        settingsIcon = findViewById(R.id.iv_settings);

        homeLabel = findViewById(R.id.tv_home);
        downloadsLabel = findViewById(R.id.tv_downloads);
        settingsLabel = findViewById(R.id.tv_settings);


        RelativeLayout adContainer=findViewById(R.id.ry_ad_container);


        bannerContainer = findViewById(R.id.linear_banner);

        // Only the banner depends on this check; the fragments, adapter and tab listeners below
        // are set up either way.
        if (ConnectionUtils.isNetworkAvailable(this)){

            // The static id and priority fields below are read straight after this call.
            AdUnitLoader.loadAdUnits(this,false);
            LinearLayout bannerLayout = bannerContainer;
            String googleBannerId = AdUnitLoader.bannerHomeGoogleId;
            String facebookBannerId = AdUnitLoader.bannerHomeFacebookId;
            String bannerPriority = AdUnitLoader.bannerHomeShowType;
            com.google.android.gms.ads.AdSize googleSize = com.google.android.gms.ads.AdSize.BANNER;
            AdSize facebookSize = AdSize.BANNER_HEIGHT_50;

            // pick the banner network by the configured priority
            switch (bannerPriority) {
                // The Facebook banner is added to the container before loading, and its listener
                // receives the container together with the Google id and size.
                case "Facebook_Fail_Google": {
                    AdView facebookBanner = new AdView(this, facebookBannerId, facebookSize);
                    bannerLayout.addView(facebookBanner);
                    FacebookBannerListener fallbackListener = new FacebookBannerListener(this, bannerLayout, googleBannerId, null, googleSize);
                    facebookBanner.loadAd(facebookBanner.buildLoadAdConfig().withAdListener(fallbackListener).build());
                    break;
                }
                case "Google_Fail_Facebook": {
                    com.google.android.gms.ads.AdView googleBanner = new com.google.android.gms.ads.AdView(this);
                    googleBanner.setAdSize(googleSize);
                    googleBanner.setAdUnitId(googleBannerId);
                    googleBanner.loadAd(new AdRequest.Builder().build());
                    googleBanner.setAdListener(new GoogleBannerListener(bannerLayout, null, googleBanner, this, facebookBannerId, facebookSize));
                    break;
                }
                case "Any":
                    // nextInt(99) + 1 gives 1 to 99, so the 49 even values (for example 42) load
                    // Google and the 50 odd values (for example 7) load Facebook.
                    if ((new Random().nextInt(99) + 1) % 2 == 0) {
                        AppHelper.loadGoogleBanner(this, bannerLayout, googleBannerId, null, googleSize);
                    } else {
                        AppHelper.loadFacebookBanner(this, bannerLayout, facebookBannerId, null, facebookSize);
                    }
                    break;
                case "Facebook":
                    AppHelper.loadFacebookBanner(this, bannerLayout, facebookBannerId, null, facebookSize);
                    break;
                case "Google":
                    AppHelper.loadGoogleBanner(this, bannerLayout, googleBannerId, null, googleSize);
                    break;
                default:
                    break;
            }


        }else {
            ConnectionUtils.showNoInternetDialog(this);
        }






        // Setup Fragments
        fragments = new ArrayList<>();

        // The order of adding fixes the page indices: home 0, downloads 1, settings 2.
        homeFragment = new HomeFragment();
        downloadsFragment = new DownloadsFragment();
        settingsFragment = new SettingsFragment();

        fragments.add(homeFragment);
        fragments.add(downloadsFragment);
        fragments.add(settingsFragment);

        // Setup Adapters & ViewPager
        pagerAdapter = new MediaPagerAdapter(getSupportFragmentManager(), this, fragments);
        // A limit of 3 covers both neighbours of any of the three pages, so none is destroyed
        // while paging.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(pagerAdapter);

        // Tab Listeners
        homeTab.setOnClickListener(new FirstTabListener(this));
        downloadsTab.setOnClickListener(new SecondTabListener(this));
        settingsTab.setOnClickListener(new ThirdTabListener(this));

        viewPager.addOnPageChangeListener(new PageChangeListener());
    }

    /**
     * Recolours the bottom tabs for the page selected; TabColorUpdater reads its activity.
     */
    public class PageChangeListener implements ViewPager.OnPageChangeListener {
        /**
         * The enclosing activity, kept in a public field for code that gets this listener.
         */
        public final MainActivity activity = MainActivity.this;

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        /**
         * Page callbacks arrive on the UI thread, so runOnUiThread runs the updater immediately
         * instead of posting it.
         */
        @Override
        public void onPageSelected(int position) {
            // Here `this` is the pager listener, not the activity. TabColorUpdater
            // gets that listener together with the page index.
            runOnUiThread(new TabColorUpdater(this, position));
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }
}
