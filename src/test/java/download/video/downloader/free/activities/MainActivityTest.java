/*
 * Tests the main screen's three-page pager with its bottom labels, the home banner, the exit
 * dialog and the offline dialog. start() stores a one-placement ad config with the given "show"
 * value before building, so the activity reads it while it is created. banners() idles, then
 * counts the banner container's children and requires each to be a com.facebook.ads.AdView.
 * Together the tests map show values to banners: "Google" gives 0, while "Facebook",
 * "Facebook_Fail_Google" and "Google_Fail_Facebook" each give 1.
 */
package download.video.downloader.free.activities;

import android.app.Dialog;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.storage.AppPreferences;
import download.video.downloader.free.R;
import download.video.downloader.free.TestSupport;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void tabsAndSwipeRecolourBannerFallsBackAndBackAsksBeforeExit() {
        TestSupport.online();
        TestSupport.grantStorage();
        MainActivity main = start("Google_Fail_Facebook");
        assertEquals(1, banners(main));

        // The theme colour marks the selected label; the others are light_gray.
        int theme = main.getResources().getColor(R.color.theme_color);
        main.findViewById(R.id.con_downloads).performClick();
        assertEquals(1, main.viewPager.getCurrentItem());
        assertEquals(theme, main.downloadsLabel.getCurrentTextColor());
        assertEquals(main.getResources().getColor(R.color.light_gray), main.homeLabel.getCurrentTextColor());
        // Swiping with setCurrentItem recolours the labels just as tapping them does.
        main.viewPager.setCurrentItem(2);
        assertEquals(theme, main.settingsLabel.getCurrentTextColor());
        main.findViewById(R.id.con_home).performClick();
        assertEquals(theme, main.homeLabel.getCurrentTextColor());

        main.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertEquals("Are you sure you want to exit?", ((TextView) exit.findViewById(R.id.tv_details)).getText().toString());
        // "No" dismisses the dialog and the screen stays open.
        exit.findViewById(R.id.con_no).performClick();
        assertFalse(exit.isShowing() || main.isFinishing());
        main.onBackPressed();
        // "Yes" finishes the screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.con_yes).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void bannerFollowsTheShowTypeAndOfflineShowsTheDialog() {
        TestSupport.online();
        TestSupport.grantStorage();
        assertEquals(0, banners(start("Google")));
        assertEquals(1, banners(start("Facebook")));
        assertEquals(1, banners(start("Facebook_Fail_Google")));
        // For "Any", only an upper bound of one banner is checked.
        assertTrue(banners(start("Any")) <= 1);
        // Online with storage granted, none of these launches shows a dialog.
        assertNull(ShadowDialog.getLatestDialog());

        TestSupport.offline();
        MainActivity offline = start("Facebook");
        assertEquals(0, banners(offline));
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.btnretry));
        // Offline there is no banner and a retry dialog appears, but the pager still has its three
        // pages.
        assertEquals(3, offline.viewPager.getAdapter().getCount());
    }

    /** The banners in the layout once the stand-ins have answered; only a Facebook banner is ever added. */
    private static int banners(MainActivity main) {
        // Ad callbacks are posted, so the idle runs them before the count.
        ShadowLooper.idleMainLooper();
        for (int i = 0; i < main.bannerContainer.getChildCount(); i++) {
            assertTrue(main.bannerContainer.getChildAt(i) instanceof com.facebook.ads.AdView);
        }
        return main.bannerContainer.getChildCount();
    }

    private static MainActivity start(String show) {
        // show is pasted into the JSON unescaped, so it must contain no quote or backslash.
        AppPreferences.putString("adsData", "[{\"placement_name\":\"Banner_Home_Activity\",\"google_id\":\"g\","
                + "\"facebook_id\":\"f\",\"show\":\"" + show + "\"}]");
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }
}
