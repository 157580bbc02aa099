/*
 * Tests the in-app browser activity: opening the URL from the WebSearchUrl extra, recording
 * finished pages as history, bookmarking, the more menu's copy and share, and the buttons that
 * lead to other screens. open builds the activity with that extra and runs it through setup;
 * finish loads a URL in the shadow WebView and then calls the client's onPageFinished, as a real
 * load would. Other tests use open to start the browser on a given page.
 */
package download.video.downloader.free.DataActivityMain;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import download.video.downloader.free.R;
import download.video.downloader.free.TestSupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The in-app browser opens a page, records it and runs its menu. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityDataaaTest {

    static SearchActivityDataaa open(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivityDataaa.class).putExtra("WebSearchUrl", url);
        // setup runs create, start and resume, so the page load has been issued when this returns.
        return Robolectric.buildActivity(SearchActivityDataaa.class, intent).setup().get();
    }

    /** A finished page load as the WebView reports it (Robolectric's WebView gives the URL as title). */
    static void finish(SearchActivityDataaa activity, String url) {
        WebView webView = activity.findViewById(R.id.browser_webview);
        // Loading first makes the WebView's current URL the finished page before the callback
        // reads it.
        webView.loadUrl(url);
        shadowOf(webView).getWebViewClient().onPageFinished(webView, url);
    }

    @Test
    public void opensRecordsBookmarksSharesAndOpensTheOtherScreens() {
        SearchActivityDataaa a = open("vimeo.com/123");
        WebView webView = a.findViewById(R.id.browser_webview);
        assertEquals("https://vimeo.com/123", shadowOf(webView).getLastLoadedUrl());
        finish(a, "https://vimeo.com/123");
        // Each finished load is added to the end of history; the titles equal the URLs because of
        // Robolectric's title.
        finish(a, "https://vimeo.com/456");
        SharedPreferences history = a.getSharedPreferences("PREFERENCES_HISTORY", 0);
        assertEquals("[\"https://vimeo.com/123\",\"https://vimeo.com/456\"]", history.getString("historyUrl", null));
        assertEquals(history.getString("historyUrl", null), history.getString("historyTitle", null));

        // The bookmark is the current page, the last one finished, vimeo.com/456.
        a.findViewById(R.id.iv_browser_bookmark).performClick();
        assertEquals("Bookmark added", ShadowToast.getTextOfLatestToast());
        assertEquals("[\"https://vimeo.com/456\"]", a.getSharedPreferences("PREFERENCES_BOOKMARK", 0).getString("bookmarkUrl", null));

        a.findViewById(R.id.iv_browser_more).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.browser_menu).getVisibility());
        a.findViewById(R.id.tv_browser_copy_link).performClick();
        ClipboardManager clipboard = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://vimeo.com/456", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Lets two seconds of delayed main-thread work pass before the share tap.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        a.findViewById(R.id.tv_browser_share).performClick();
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("https://vimeo.com/456", chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));

        a.findViewById(R.id.tv_browser_bookmarks).performClick();
        // Bookmarks opens the screen on tab 0 and history on tab 1.
        assertEquals(0, shadowOf(a).getNextStartedActivity().getIntExtra("settab", -1));
        a.findViewById(R.id.tv_browser_downloads).performClick();
        assertTrue(shadowOf(a).getNextStartedActivity().getComponent().getClassName().endsWith(".DownloadActivity"));
        a.findViewById(R.id.tv_browser_settings).performClick();
        assertTrue(shadowOf(a).getNextStartedActivity().getComponent().getClassName().endsWith(".SettingActivity"));
        a.findViewById(R.id.tv_browser_history).performClick();
        // peek leaves the intent in place, so startNext can start that screen.
        Intent historyScreen = shadowOf(a).peekNextStartedActivity();
        assertEquals(1, historyScreen.getIntExtra("settab", -1));
        // The Bookmarks / History screen lists what the browser wrote.
        TestSupport.grantStorage();
        ActBookMarkAccc bookmarks = TestSupport.startNext(a);
        assertTrue(TestSupport.texts(bookmarks.getWindow().getDecorView()).toString(),
                TestSupport.texts(bookmarks.getWindow().getDecorView()).contains("https://vimeo.com/123"));
    }

    @Test
    public void keepsAGivenSchemeSkipsADoubleBookmarkAndAFastSecondShare() {
        // An http scheme that is given is kept.
        SearchActivityDataaa a = open("http://example.com/page");
        assertEquals("http://example.com/page", shadowOf((WebView) a.findViewById(R.id.browser_webview)).getLastLoadedUrl());
        finish(a, "http://example.com/page");
        a.findViewById(R.id.iv_browser_bookmark).performClick();
        // The second tap only shows a toast; the list keeps one entry.
        a.findViewById(R.id.iv_browser_bookmark).performClick();
        assertEquals("Already bookmarked", ShadowToast.getTextOfLatestToast());
        assertEquals("[\"http://example.com/page\"]", a.getSharedPreferences("PREFERENCES_BOOKMARK", 0).getString("bookmarkTitle", null));

        // The wait keeps the first share clear of any earlier one; a second share 500 ms later
        // starts no activity.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        a.findViewById(R.id.tv_browser_share).performClick();
        shadowOf(a).getNextStartedActivity();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        a.findViewById(R.id.tv_browser_share).performClick();
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
