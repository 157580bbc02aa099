/*
 * Drives the browser home screen under Robolectric and checks which screen each control would
 * open, reading the queued start intent instead of launching it. next() reduces that intent to the
 * target's simple class name plus the one extra it carries, so each expectation is a single
 * string. One test covers the search button, the eight site tiles, the popup rows and the options
 * menu. The other covers an empty search and a site the screen refuses.
 */
package download.video.downloader.free.DowVideoPAck.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import download.video.downloader.free.R;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The browser home screen, which only an intent starts. */
@RunWith(RobolectricTestRunner.class)
public class HomeBrowserAcTest {

    /**
     * setup() runs create, start and resume, so the views exist and respond to clicks as soon as
     * this returns.
     */
    static HomeBrowserAc start() {
        return Robolectric.buildActivity(HomeBrowserAc.class, new Intent(Intent.ACTION_MAIN)).setup().get();
    }

    /** The screen the home screen started: its class name, then its URL or tab extra. */
    static String next(Activity home) {
        // Each call takes one intent off Robolectric's queue, so every click that starts a screen
        // needs exactly one next() or later reads see the wrong screen; if nothing was started the
        // intent is null and the lines below throw.
        Intent next = shadowOf(home).getNextStartedActivity();
        // "settab" is checked before "WebSearchUrl": the history row with settab 1 gives " 1", a
        // URL extra gives " " plus the URL, and neither gives "".
        String extra = next.hasExtra("settab") ? " " + next.getIntExtra("settab", -1) : next.hasExtra("WebSearchUrl") ? " " + next.getStringExtra("WebSearchUrl") : "";
        String name = next.getComponent().getClassName();
        // Keeps the text after the last dot, so a fully qualified name becomes its simple name; a
        // name with no dot gives index 0 and stays whole.
        return name.substring(name.lastIndexOf('.') + 1) + extra;
    }

    @Test
    public void searchTilesPopupAndMenuOpenTheirScreens() {
        HomeBrowserAc home = start();
        String browser = "SearchActivityDataaa";
        home.searchField.setText("funny cats");
        home.searchUrlButton.performClick();
        // Plain words become a video search URL, with the space encoded as %20.
        assertEquals(browser + " https://www.google.com/search?q=funny%20cats&source=lnms&tbm=vid&sa=", next(home));
        home.searchField.setText("vimeo.com/123");
        home.searchUrlButton.performClick();
        // Text that looks like an address is passed on unchanged instead of being searched.
        assertEquals(browser + " vimeo.com/123", next(home));

        // tiles and urls pair by index, so both arrays must keep the same length and order.
        int[] tiles = {R.id.con_1, R.id.con_2, R.id.con_3, R.id.con_4, R.id.con_5, R.id.con_6, R.id.con_7, R.id.con_8};
        String[] urls = {"https://www.google.co.in/", "https://www.facebook.com/", "https://www.instagram.com/accounts/login/",
                "https://sharechat.com/", "https://likee.video/m_index", "https://vidstatusapp.com/",
                "https://web.mitron.tv/main/swiper", "https://chingari.io/post/latest"};
        for (int i = 0; i < tiles.length; i++) {
            home.findViewById(tiles[i]).performClick();
            assertEquals(browser + " " + urls[i], next(home));
        }

        int[] rows = {R.id.con_bookmark, R.id.con_history, R.id.con_my_downloads};
        String[] screens = {"ActBookMarkAccc 0", "ActBookMarkAccc 1", "DownloadVideoActivity"};
        for (int i = 0; i < rows.length; i++) {
            // The popup is opened again for each row, and the test checks that it is showing each
            // time before tapping the row.
            home.moreButton.performClick();
            assertTrue(home.popupMenu.isShowing());
            home.popupMenu.getContentView().findViewById(rows[i]).performClick();
            assertEquals(screens[i], next(home));
        }

        // RoboMenu lets onCreateOptionsMenu inflate the menu without an action bar, and the items
        // are then looked up by id.
        RoboMenu menu = new RoboMenu(home);
        assertTrue(home.onCreateOptionsMenu(menu));
        assertTrue(home.onOptionsItemSelected(menu.findItem(R.id.action_bookmark)));
        assertEquals("ActBookMarkAccc 0", next(home));
        assertTrue(home.onOptionsItemSelected(menu.findItem(R.id.action_my_download_folder)));
        assertEquals("DownloadVideoActivity", next(home));
    }

    @Test
    public void emptySearchToastsAndUnsupportedSiteAlerts() {
        HomeBrowserAc home = start();
        // With the field empty, the button only shows a toast.
        home.searchUrlButton.performClick();
        assertEquals("Search field is empty", ShadowToast.getTextOfLatestToast());
        home.searchField.setText("https://twitter.com/x");
        home.searchUrlButton.performClick();
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(alert.isShowing());
        assertEquals("Unsupported Site", shadowOf(alert).getTitle().toString());
        // The refused site shows the alert and starts no screen, so the intent queue stays empty.
        assertNull(shadowOf(home).getNextStartedActivity());
    }
}
