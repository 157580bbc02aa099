/*
 * Runs SettingActivity directly under Robolectric and checks its rows: the storage folder and
 * version it shows, the confirm dialogs for clearing history and cookies, cache clearing, sharing,
 * and the privacy and terms links. start() seeds the "PREFERENCES_HISTORY" file with one URL list
 * and one title list, so a cleared history shows up as that file emptying. tap() waits out the
 * one-second repeat-tap guard before each click, and answer() presses a button in the latest
 * dialog and returns it so a test can check the dialog closed.
 */
package app.ui.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.webkit.CookieManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import app.storage.AppPreferences;
import download.video.downloader.free.R;
import download.video.downloader.free.TestSupport;
import download.video.downloader.free.activities.SettingActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The settings page (SettingActivity, as the home popup opens it). */
@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {
    private Activity settings;
    /**
     * The history preferences file, read back to see whether a clear removed its keys.
     */
    private SharedPreferences history;

    @Before
    public void start() {
        TestSupport.online();
        settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        history = settings.getSharedPreferences("PREFERENCES_HISTORY", Context.MODE_PRIVATE);
        // commit() writes synchronously, so both keys exist before any test runs; the declined
        // clear later expects exactly these two.
        history.edit().putString("historyUrl", "[\"https://vimeo.com/1\"]").putString("historyTitle", "[\"Vimeo\"]").commit();
    }

    /** Taps a row after the one-second tap guard. */
    private void tap(int id) {
        // One second later on the looper clock, so the previous tap's guard no longer blocks this
        // click.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        settings.findViewById(id).performClick();
    }

    /** Taps a button of the dialog the last tap showed; returns that dialog. */
    private Dialog answer(int button) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Fails the test at once if the last tap showed no dialog, instead of pressing a button
        // that isn't there.
        assertTrue(dialog.isShowing());
        dialog.findViewById(button).performClick();
        return dialog;
    }

    @Test
    public void settingsShowFolderAndVersionAndRunTheirActions() throws Exception {
        // The page's texts must include both the storage folder and the version "1.0".
        assertTrue(TestSupport.texts(settings.getWindow().getDecorView())
                .containsAll(Arrays.asList("storage/emulated/0/VideoDownload/", "1.0")));

        tap(R.id.con_history);
        // Yes must close the dialog, empty the history file and toast.
        assertFalse(answer(R.id.tv_yes).isShowing());
        assertTrue(history.getAll().isEmpty());
        assertEquals("History cleared", ShadowToast.getTextOfLatestToast());

        // A cookie and a file under the cache's WebView folder are created so both clears can be
        // observed.
        CookieManager.getInstance().setCookie("https://vimeo.com/", "id=1");
        File cached = new File(settings.getCacheDir(), "WebView/page");
        cached.getParentFile().mkdirs();
        assertTrue(cached.createNewFile());

        tap(R.id.con_cookies);
        // The cookie row's dialog is told from the history one by its "Clear cookies" text.
        assertTrue(TestSupport.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Clear cookies"));
        assertFalse(answer(R.id.tv_yes).isShowing());
        assertEquals("Cookies Cleared", ShadowToast.getTextOfLatestToast());
        // getCookie returns null once no cookie is left for the URL.
        assertNull(CookieManager.getInstance().getCookie("https://vimeo.com/"));

        // Cache clearing shows no dialog, and removes the WebView folder itself as well as the
        // file in it.
        tap(R.id.con_clear_cache);
        assertEquals("Cache cleared", ShadowToast.getTextOfLatestToast());
        assertFalse(cached.exists() || cached.getParentFile().exists());

        tap(R.id.con_share_app);
        Intent chooser = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());

        AppPreferences.putString("privacyPolicy", "http://127.0.0.1/privacy");
        AppPreferences.putString("termsAndCondition", "http://127.0.0.1/terms");
        tap(R.id.con_privacy);
        // Each link starts a screen whose webString is the stored URL.
        assertEquals("http://127.0.0.1/privacy", shadowOf(settings).getNextStartedActivity().getStringExtra("webString"));
        tap(R.id.con_terms);
        assertEquals("http://127.0.0.1/terms", shadowOf(settings).getNextStartedActivity().getStringExtra("webString"));
    }

    @Test
    public void declinedClearKeepsHistoryAndOfflineLinksOnlyToast() {
        tap(R.id.con_history);
        // No closes the dialog and leaves both history keys in place.
        assertFalse(answer(R.id.tv_no).isShowing());
        assertEquals(2, history.getAll().size());

        // a fast second tap (within a second) is ignored
        settings.findViewById(R.id.con_history).performClick();
        // One dialog shown in all: the click without a wait opened none.
        assertEquals(1, ShadowDialog.getShownDialogs().size());

        TestSupport.offline();
        tap(R.id.con_privacy);
        tap(R.id.con_terms);
        assertNull(shadowOf(settings).getNextStartedActivity());
        // The declined clear toasted nothing, so the two toasts are the two refused links.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
    }
}
