/*
 * Drives the home fragment of a fully set-up MainActivity under Robolectric and checks which
 * screen each tap starts and with which extras. Every test works on the activity and home view
 * built in start(). Taps go through tap(), which first advances the main looper one second so the
 * fragment's one-second repeat-tap guard lets the click through, then takes the next started
 * Intent from the activity's shadow. site() and search() reduce that Intent to a "<short class
 * name> <WebSearchUrl>" string, so each expected screen and URL compare as one value. Toasts,
 * alert dialogs and the popup menu are read back through Robolectric shadows.
 */
package app.ui.home;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.List;

import app.storage.AppPreferences;
import app.ui.listeners.WebViewActivity;
import download.video.downloader.free.R;
import download.video.downloader.free.TestSupport;
import download.video.downloader.free.activities.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home page of MainActivity: search, site tiles, popup and hint banners. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    /**
     * Rebuilt before every test by start(), so no test sees another's activity, popup or tap
     * clock.
     */
    private MainActivity main;
    private View home;

    @Before
    public void start() {
        // Both run before buildActivity, so whatever they arrange is already in place when setup()
        // takes the activity through create, start and resume.
        TestSupport.online();
        TestSupport.grantStorage();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs work posted to the main looper while setting up, before the fragment's view is read
        // on the next line.
        ShadowLooper.idleMainLooper();
        home = main.homeFragment.getView();
    }

    /** Taps the view after the one-second tap guard and returns the screen it started, or null. */
    private Intent tap(View root, int id) {
        // Moving the clock one second past the previous tap is what lets a click through; the last
        // test shows a click with no wait in between is dropped.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        root.findViewById(id).performClick();
        // getNextStartedActivity removes the Intent it returns, so each check reads only the start
        // its own tap caused, and gets null when nothing was started.
        return shadowOf(main).getNextStartedActivity();
    }

    /** "<screen> <WebSearchUrl>" of a started screen. */
    private String site(View root, int id) {
        Intent next = tap(root, id);
        // Returns null when nothing started, which lets assertNull(search("")) work; the short
        // class name is relative to the app package, hence the leading dot in the expected
        // strings.
        return next == null ? null : next.getComponent().getShortClassName() + " " + next.getStringExtra("WebSearchUrl");
    }

    private String search(String text) {
        ((EditText) home.findViewById(R.id.home_screen_searchView)).setText(text);
        return site(home, R.id.search_url_btn);
    }

    @Test
    public void searchOpensBrowserOnWordsOrUrl() {
        // Plain words become a video search URL with the space encoded as %20, while URL-like text
        // such as "vimeo.com/123" is passed on unchanged.
        assertEquals(".DataActivityMain.SearchActivityDataaa https://www.google.com/search?q=cat%20video&source=lnms&tbm=vid&sa=",
                search("cat video"));
        assertEquals(".DataActivityMain.SearchActivityDataaa vimeo.com/123", search("vimeo.com/123"));
    }

    @Test
    public void searchRefusesEmptyAndUnsupportedInput() {
        assertNull(search(""));
        // An empty field starts nothing and only shows a toast.
        assertEquals("Search field is empty", ShadowToast.getTextOfLatestToast());

        // keyboard search action, on a site listed in under_development_sites
        EditText field = home.findViewById(R.id.home_screen_searchView);
        field.setText("https://www.tiktok.com/@someone");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The keyboard's search action takes the same check as the button: a listed site starts no
        // screen and shows the alert below instead.
        assertNull(shadowOf(main).getNextStartedActivity());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Unsupported Site", shadowOf(dialog).getTitle().toString());
        // its Okay clears the mark, so a later search goes through
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The same search that passes in the first test passes again once the dialog's Okay has
        // been pressed.
        assertEquals(".DataActivityMain.SearchActivityDataaa vimeo.com/123", search("vimeo.com/123"));
    }

    @Test
    public void tilesOpenTheirSitesThroughTheInterstitialCallback() {
        // the Likee tile ("More" at first): its first tap only reveals the further tiles
        View more = home.findViewById(R.id.con_more);
        // The extra tiles start hidden.
        assertFalse(more.isShown());
        // Tapping con_8 the first time starts no screen; it reveals con_more and relabels the
        // tile, which the next two asserts check.
        assertNull(tap(home, R.id.con_8));
        assertTrue(more.isShown());
        assertEquals("[Likee]", TestSupport.texts(home.findViewById(R.id.con_8)).toString());

        // tiles and opened are parallel arrays: tile i must open URL i.
        int[] tiles = {R.id.con_1, R.id.con_2, R.id.con_3, R.id.con_4, R.id.con_5, R.id.con_6, R.id.con_7, R.id.con_8,
                R.id.con_9, R.id.con_10, R.id.con_11, R.id.con_12, R.id.con_13, R.id.con_14, R.id.con_15, R.id.con_16};
        String[] opened = {"https://www.google.co.in/", "https://www.facebook.com/",
                "https://www.instagram.com/accounts/login/", "https://www.dailymotion.com/in", "https://vimeo.com/watch",
                "https://sharechat.com/", "https://vk.com/just_vid", "https://likee.video/m_index",
                "https://www.roposo.com/search?q=%23trending", "https://vidstatusapp.com/", "https://chingari.io/post/latest",
                "https://web.mitron.tv/main/swiper", null, "https://www.imdb.com/", "https://www.ted.com/", "https://9gag.com/"};
        for (int i = 0; i < tiles.length; i++) {
            // Every tile, including those from the revealed group, must be visible before it is
            // tapped.
            assertTrue(home.findViewById(tiles[i]).isShown());
            // A null entry means the tile opens MainActivityWA with no WebSearchUrl extra, so
            // con_13 gives ".WAStatus.MainActivityWA null".
            String expected = opened[i] == null ? ".WAStatus.MainActivityWA null" : ".DataActivityMain.SearchActivityDataaa " + opened[i];
            assertEquals(expected, site(home, tiles[i]));
        }

        // the tiles' interstitial is the home-site placement's, not the splash's
        AppPreferences.putString("adsData", "[{\"placement_name\":\"Interstitial_HomeScreen_Site_Click\",\"show\":\"Facebook\"},"
                + "{\"placement_name\":\"Interstitial_Splash_Start_Click\",\"show\":\"Facebook_Fail_Google\"}]");
        // A new activity is built so the adsData just written is in place when its home fragment
        // sets up adManager.
        assertEquals("Facebook", Robolectric.buildActivity(MainActivity.class).setup().get().homeFragment.adManager.showType);
    }

    @Test
    public void popupAndHintBannersOpenTheirScreens() {
        // These URLs are what the privacy and terms rows later in this test must open.
        AppPreferences.putString("termsAndCondition", "http://127.0.0.1/terms");
        AppPreferences.putString("privacyPolicy", "http://127.0.0.1/privacy");
        // Both hint banners start a screen carrying value "noSplash".
        assertEquals("noSplash", tap(home, R.id.con_hint).getStringExtra("value"));
        assertEquals("noSplash", tap(home, R.id.con_hint_2).getStringExtra("value"));
        assertEquals(".activities.SettingActivity", tap(home, R.id.iv_settings).getComponent().getShortClassName());

        home.findViewById(R.id.iv_more).performClick();
        // Tapping iv_more shows the fragment's popupMenu; its content view is the root searched
        // for the rows below.
        assertTrue(main.homeFragment.popupMenu.isShowing());
        View popup = main.homeFragment.popupMenu.getContentView();
        int[] ids = {R.id.con_bookmark, R.id.con_history, R.id.con_my_downloads, R.id.con_settings};
        List<String> screens = new ArrayList<>();
        for (int id : ids) {
            Intent next = tap(popup, id);
            // settab defaults to -1 when absent; bookmarks and history share one screen and differ
            // only by settab 0 or 1.
            screens.add(next.getComponent().getShortClassName() + " " + next.getIntExtra("settab", -1));
        }
        assertEquals("[.DataActivityMain.ActBookMarkAccc 0, .DataActivityMain.ActBookMarkAccc 1, "
                + ".activities.DownloadActivity -1, .activities.SettingActivity -1]", screens.toString());

        Intent chooser = tap(popup, R.id.con_share_app);
        // Sharing starts a chooser that wraps the send Intent carrying the store link text.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=download.video.downloader.free"));

        // Privacy is checked by the webString extra of the started screen.
        assertEquals("http://127.0.0.1/privacy", tap(popup, R.id.con_privacy_policy).getStringExtra("webString"));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        popup.findViewById(R.id.con_terms_and_condition).performClick();
        WebViewActivity web = TestSupport.startNext(main);
        // Terms is checked further: the WebViewActivity returned by TestSupport.startNext is read
        // for the URL its WebView last loaded.
        assertEquals("http://127.0.0.1/terms", shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());

        assertNull(tap(popup, R.id.con_info));
        // The info row starts nothing and toasts "1.0", the version also shown on the settings
        // page.
        assertEquals("1.0", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void termsAndPrivacyNeedANetworkAndFastTapsAreIgnored() {
        // Called after start() built the activity, so only the popup rows' later taps see the
        // changed state.
        TestSupport.offline();
        // The popup's rows are tapped without showing it first.
        View popup = main.homeFragment.popupMenu.getContentView();
        assertNull(tap(popup, R.id.con_terms_and_condition));
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
        assertNull(tap(popup, R.id.con_privacy_policy));
        // Two toasts in all: the privacy row was refused the same way as terms.
        assertEquals(2, ShadowToast.shownToastCount());

        // a second tap within a second of the last does nothing
        popup.findViewById(R.id.con_my_downloads).performClick();
        // Nothing starts because no time passed since the privacy tap, although this row otherwise
        // opens DownloadActivity.
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
