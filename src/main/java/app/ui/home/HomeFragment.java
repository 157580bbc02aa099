/*
 * Drives the home screen, where sixteen site tiles, a search field and an overflow popup lead to
 * other screens, with ads shown between them. onCreateView builds every view, creates the
 * interstitial manager and hands this fragment to each listener, which reads and writes its public
 * fields. A site tap takes two steps: the tile listener stores an index in selectedSite and calls
 * showAd, and later the callback registered in onResume reads that index and starts the matching
 * activity. The index must be written before showAd so the callback sees the current choice.
 */
package app.ui.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import ads.mediation.core.NativeAdLoader;
import ads.mediation.core.NativeAdSize;
import ads.mediation.core.NavigationInterceptor;
import app.ads.config.AdUnitLoader;
import app.ads.config.ConnectionUtils;
import download.video.downloader.free.DataActivityMain.SearchActivityDataaa;
import download.video.downloader.free.MyApplication;
import download.video.downloader.free.R;
import download.video.downloader.free.WAStatus.MainActivityWA;
import androidx.fragment.app.Fragment;

/**
 * Home screen with site tiles, an overflow popup menu and a native ad slot. Tile taps record a
 * site index and go through the interstitial in adManager; the navigation itself happens in the
 * callback set up in onResume.
 */
public class HomeFragment extends Fragment {

    public ImageView searchButton, bookmarkButton, moreButton,eightIcon;
    public TextView eightText;
    public ConstraintLayout tile1, tile2, tile3, tile4, tile5, tile6, tile7,
            tile8, tile9, tile10, tile11, tile12, tile13, tile14, tile15, tile16;
    public ConstraintLayout hintLayout, hintLayoutSecond, moreLayout, parentLayout;
    public EditText searchField;
    /**
     * Interstitial gate shared by all the tile listeners; they check it for null at tap time and,
     * if it is null, open the site directly instead of showing an ad.
     */
    public NavigationInterceptor adManager;
    public String versionName;
    public PopupWindow popupMenu;
    public String[] underDevSites;
    /**
     * Index of the last tapped site, written by the tile listeners and read by the switch in
     * onResume's callback. It starts at 0, so if the callback fired before any tap it would open
     * Google; a value outside 0 to 15 matches no case, and the callback then does nothing.
     */
    public int selectedSite;
    public boolean unsupportedSiteEntered = false;
    public long lastClickMillis = 0;
    /**
     * Receives the native ad that onCreateView requests when a network is available.
     */
    public LinearLayout nativeAdContainer;
    public boolean moreSitesShown = false;

    /**
     * Builds the view and wires every listener. adManager is assigned here, and onResume dereferences it
     * without a null check, so this must run before onResume.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        // attachToRoot is false because the fragment host attaches the returned view itself.
        View view = layoutInflater.inflate(R.layout.fragment_home, viewGroup, false);
        getContext().getSharedPreferences("filename", Context.MODE_PRIVATE);
        // Read once per view creation from the string-array resource.
        underDevSites = getResources().getStringArray(R.array.under_development_sites);

        searchField = view.findViewById(R.id.home_screen_searchView);
        searchButton = view.findViewById(R.id.search_url_btn);

        hintLayout = view.findViewById(R.id.con_hint);
        hintLayoutSecond = view.findViewById(R.id.con_hint_2);
        moreLayout = view.findViewById(R.id.con_more);
        eightIcon  = view.findViewById(R.id.iv_8);
        eightText = view.findViewById(R.id.tv_8);
        parentLayout = view.findViewById(R.id.con_parent);

        ConstraintLayout mainLayout = view.findViewById(R.id.home_screen_main_layout);
        // Looked up before the ad call below, which needs the container to place the native ad in.
        nativeAdContainer = view.findViewById(R.id.native_container_tools);
        // Runs before the AdUnitLoader ids are read, both for the native ad below and for the
        // interstitial in onResume.
        AdUnitLoader.loadAdUnits(getContext(),false);
        // Each onCreateView replaces the previous instance. Because the listeners read
        // homeFragment.adManager when tapped, they always use the newest one.
        adManager = new NavigationInterceptor(getActivity());

        // The native ad is requested only when online; offline, a dialog is shown and the
        // container keeps its inflated, empty state. Either way the listeners below are still
        // attached.
        if (ConnectionUtils.isNetworkAvailable(getActivity())) {
            NativeAdLoader.loadNative(getActivity(), nativeAdContainer, AdUnitLoader.nativeHomeGoogleId,
                    AdUnitLoader.nativeHomeFacebookId, AdUnitLoader.nativeHomeShowType, NativeAdSize.BIG,
                    R.layout.av_ad_google_layout_150_dp,
                    R.layout.ad_fb_layout_150_dp, MyApplication.googleNativeAds, MyApplication.facebookNativeAds);
        } else {
            ConnectionUtils.showNoInternetDialog(getContext());
        }
        // Both hint banners get listeners that take this fragment for access to getActivity and
        // startActivity.
        hintLayout.setOnClickListener(new HintClickListener(this));
        hintLayoutSecond.setOnClickListener(new HintClickListener2(this));

        ImageView iv_settings = (ImageView) view.findViewById(R.id.iv_settings);
        // The popup content is inflated without a parent, so its size comes from the PopupWindow
        // constructed further down rather than from a root layout.
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.popup_menu, null);

        ConstraintLayout con_bookmark = popupView.findViewById(R.id.con_bookmark);
        ConstraintLayout con_history = popupView.findViewById(R.id.con_history);
        ConstraintLayout con_download = popupView.findViewById(R.id.con_my_downloads);
        ConstraintLayout con_settings = popupView.findViewById(R.id.con_settings);
        ConstraintLayout con_share = popupView.findViewById(R.id.con_share_app);
        ConstraintLayout con_terms = popupView.findViewById(R.id.con_terms_and_condition);
        ConstraintLayout con_privacy = popupView.findViewById(R.id.con_privacy_policy);
        ConstraintLayout con_info = popupView.findViewById(R.id.con_info);

        // The bookmark and history rows of the popup menu get different listener types, each bound
        // to this fragment.
        con_bookmark.setOnClickListener(new FirstBookmarksTabClickListener(this));

        con_history.setOnClickListener(new SecondBookmarksTabClickListener(this));

        con_download.setOnClickListener(new DownloadClickListener(this));

        // The popup's settings row and the toolbar settings icon each get their own
        // SettingsClickListener instance, both bound to this fragment.
        con_settings.setOnClickListener(new SettingsClickListener(this));
        iv_settings.setOnClickListener(new SettingsClickListener(this));

        // If the package lookup fails, versionName stays null; the exception is printed and view
        // creation goes on.
        try {
            PackageInfo pInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
            versionName = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        con_share.setOnClickListener(new ShareAppListener(this));

        con_terms.setOnClickListener(new TermsClickListener(this));

        con_privacy.setOnClickListener(new PrivacyClickListener(this));

        con_info.setOnClickListener(new MessageClickListener(this));

        // Measured here so the popup width can be derived from the screen width.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Width is half the screen width in pixels, so a 1080-pixel-wide display gives 540, and
        // the height wraps content. Passing true makes the window focusable, so it takes key input
        // while open.
        popupMenu = new PopupWindow(popupView, displayMetrics.widthPixels / 2, RelativeLayout.LayoutParams.WRAP_CONTENT, true);

        // setElevation on PopupWindow exists only from API 21 (Lollipop), so the call sits behind
        // this version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            popupMenu.setElevation(10.0F);
        }

        // The overflow icon that moreButton refers to is wired to PopupClickListener further down.
        moreButton = (ImageView) view.findViewById(R.id.iv_more);
        tile1 = (ConstraintLayout) view.findViewById(R.id.con_1);
        tile2 = (ConstraintLayout) view.findViewById(R.id.con_2);
        tile3 = (ConstraintLayout) view.findViewById(R.id.con_3);
        tile4 = (ConstraintLayout) view.findViewById(R.id.con_4);
        tile5 = (ConstraintLayout) view.findViewById(R.id.con_5);
        tile6 = (ConstraintLayout) view.findViewById(R.id.con_6);
        tile7 = (ConstraintLayout) view.findViewById(R.id.con_7);
        tile8 = (ConstraintLayout) view.findViewById(R.id.con_8);
        tile9 = (ConstraintLayout) view.findViewById(R.id.con_9);
        tile10 = (ConstraintLayout) view.findViewById(R.id.con_10);
        tile11 = (ConstraintLayout) view.findViewById(R.id.con_11);
        tile12 = (ConstraintLayout) view.findViewById(R.id.con_12);
        tile13 = (ConstraintLayout) view.findViewById(R.id.con_13);
        tile14 = (ConstraintLayout) view.findViewById(R.id.con_14);
        tile15 = (ConstraintLayout) view.findViewById(R.id.con_15);
        tile16 = (ConstraintLayout) view.findViewById(R.id.con_16);

        // The toolbar bookmark icon, separate from the bookmark row inside the popup.
        bookmarkButton = (ImageView) view.findViewById(R.id.iv_bookmark);

        bookmarkButton.setOnClickListener(new BookmarkClickListener(this));

        // Each tile listener stores an index that the switch in onResume maps to a destination. The
        // shown ones use the tile position minus one (tile1 → 0, tile4 → 3, tile14 → 13), so a
        // new tile needs a matching case there.
        tile1.setOnClickListener(new GoogleSearchListener(this));

        tile2.setOnClickListener(new FacebookSearchClickListener(this));

        tile3.setOnClickListener(new InstagramLoginClickListener(this));

        tile4.setOnClickListener(new DailymotionSearchListener(this));

        tile5.setOnClickListener(new VimeoSearchClickListener(this));

        tile6.setOnClickListener(new ShareChatSearchClickListener(this));

        tile7.setOnClickListener(new VkSearchClickListener(this));

        tile8.setOnClickListener(new LikeeClickListener(this));

        tile9.setOnClickListener(new RoposoSearchClickListener(this));

        tile10.setOnClickListener(new VidStatusSearchClickListener(this));

        tile11.setOnClickListener(new ChingariSearchClickListener(this));

        tile12.setOnClickListener(new MitronSearchClickListener(this));

        // Tile 13 is the one tile whose destination in onResume is MainActivityWA and not the web
        // search screen.
        tile13.setOnClickListener(new WaStatusClickListener(this));

        tile14.setOnClickListener(new ImdbSearchListener(this));

        tile15.setOnClickListener(new SearchClickListener(this));

        tile16.setOnClickListener(new NineGagClickListener(this));


        moreButton.setOnClickListener(new PopupClickListener(this));

        // Fires when the keyboard's action key is pressed while the search field has focus.
        searchField.setOnEditorActionListener(new SearchEditorActionListener(this));

        // Gives a tap path into search alongside the keyboard action above.
        searchButton.setOnClickListener(new SearchButtonListener(this));

        DisplayMetrics displayMetrics1 = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics1);
        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Skipped while adManager.isLoaded is true, so a resume with an ad already loaded keeps
        // the earlier request and callback instead of registering another.
        if(!adManager.isLoaded)
        {
            // once the interstitial is done, open the site picked by the last tile tap
            adManager.loadAd(AdUnitLoader.homeSiteInterstitialShowType,AdUnitLoader.homeSiteInterstitialGoogleId,AdUnitLoader.homeSiteInterstitialFacebookId,false,new NavigationInterceptor.Callback(){
                @Override
                public void onAction() {
                    // selectedSite is read when the callback runs, not when loadAd is called. The
                    // last tap before the ad finishes therefore decides the destination: a tap on
                    // tile4 stores 3, showAd runs, and this switch opens the Dailymotion page.
                    switch(selectedSite) {
                        case 0:
                            // Every case except 12 opens SearchActivityDataaa with a
                            // "WebSearchUrl" extra. For the Google, Dailymotion and IMDb
                            // listeners, the URL strings match their no-ad fallbacks.
                            Intent google = new Intent(getActivity(), SearchActivityDataaa.class);
                            google.putExtra("WebSearchUrl","https://www.google.co.in/");
                            // Started on the host activity, while the listener fallbacks call
                            // startActivity on the fragment.
                            getActivity().startActivity(google);
                            break;
                        case 1:
                            Intent facebook = new Intent(getActivity(), SearchActivityDataaa.class);
                            facebook.putExtra("WebSearchUrl","https://www.facebook.com/");
                            getActivity().startActivity(facebook);
                            break;
                        case 2:
                            Intent instagram = new Intent(getActivity(), SearchActivityDataaa.class);
                            instagram.putExtra("WebSearchUrl","https://www.instagram.com/accounts/login/");
                            getActivity().startActivity(instagram);
                            break;
                        case 3:
                            Intent dailymotion = new Intent(getActivity(), SearchActivityDataaa.class);
                            dailymotion.putExtra("WebSearchUrl","https://www.dailymotion.com/in");
                            getActivity().startActivity(dailymotion);
                            break;
                        case 4:
                            Intent vimeo = new Intent(getActivity(), SearchActivityDataaa.class);
                            vimeo.putExtra("WebSearchUrl","https://vimeo.com/watch");
                            getActivity().startActivity(vimeo);
                            break;
                        case 5:
                            Intent sharechat = new Intent(getActivity(), SearchActivityDataaa.class);
                            sharechat.putExtra("WebSearchUrl","https://sharechat.com/");
                            getActivity().startActivity(sharechat);
                            break;
                        case 6:
                            Intent vk = new Intent(getActivity(), SearchActivityDataaa.class);
                            vk.putExtra("WebSearchUrl","https://vk.com/just_vid");
                            getActivity().startActivity(vk);
                            break;
                        case 7:
                            Intent likee = new Intent(getActivity(), SearchActivityDataaa.class);
                            likee.putExtra("WebSearchUrl","https://likee.video/m_index");
                            getActivity().startActivity(likee);
                            break;
                        case 8:
                            Intent roposo = new Intent(getActivity(), SearchActivityDataaa.class);
                            roposo.putExtra("WebSearchUrl","https://www.roposo.com/search?q=%23trending");
                            getActivity().startActivity(roposo);
                            break;
                        case 9:
                            Intent vidstatus = new Intent(getActivity(), SearchActivityDataaa.class);
                            vidstatus.putExtra("WebSearchUrl","https://vidstatusapp.com/");
                            getActivity().startActivity(vidstatus);
                            break;
                        case 10:
                            Intent chingari = new Intent(getActivity(), SearchActivityDataaa.class);
                            chingari.putExtra("WebSearchUrl","https://chingari.io/post/latest");
                            getActivity().startActivity(chingari);
                            break;
                        case 11:
                            Intent mitron = new Intent(getActivity(), SearchActivityDataaa.class);
                            mitron.putExtra("WebSearchUrl","https://web.mitron.tv/main/swiper");
                            getActivity().startActivity(mitron);
                            break;
                        case 12:
                            // The only destination started without a "WebSearchUrl" extra.
                            Intent wa = new Intent(getActivity(), MainActivityWA.class);
                            getActivity().startActivity(wa);
                            break;
                        case 13:
                            Intent imdb = new Intent(getActivity(), SearchActivityDataaa.class);
                            imdb.putExtra("WebSearchUrl","https://www.imdb.com/");
                            getActivity().startActivity(imdb);
                            break;
                        case 14:
                            Intent ted = new Intent(getActivity(), SearchActivityDataaa.class);
                            ted.putExtra("WebSearchUrl","https://www.ted.com/");
                            getActivity().startActivity(ted);
                            break;
                        case 15:
                            Intent ninegag = new Intent(getActivity(), SearchActivityDataaa.class);
                            ninegag.putExtra("WebSearchUrl","https://9gag.com/");
                            getActivity().startActivity(ninegag);
                            break;
                    }
                }
            });
        }
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
    }
}
