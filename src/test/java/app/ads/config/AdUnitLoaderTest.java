/*
 * Checks AdUnitLoader.loadAdUnits against the adsData preference under Robolectric. JSON entries
 * fill the static id and show-type fields by placement name, and an empty value falls back to
 * string resources and the Google show type. The loader keeps its results in static fields, so
 * each test sets the preference right before the call and reads the fields after it.
 */
package app.ads.config;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.storage.AppPreferences;
import download.video.downloader.free.R;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class AdUnitLoaderTest {

    @Test
    public void adsJsonSetsTheIdsAndShowTypesPerPlacement() {
        // Set beforehand to show that a placement absent from the JSON keeps its old value instead
        // of being reset to a default.
        AdUnitLoader.nativeHomeShowType = "kept";
        // The two Banner_Home_Activity entries test overwriting, and Other matches none of the
        // placements asserted below.
        AppPreferences.putString("adsData", "[{\"placement_name\":\"App_Open\",\"google_id\":\"ao\",\"show\":\"Google\"},"
                + "{\"placement_name\":\"Interstitial_Video_Item_Click\",\"google_id\":\"vg\",\"facebook_id\":\"vf\",\"show\":\"Any\"},"
                + "{\"placement_name\":\"Banner_Home_Activity\",\"google_id\":\"b1\",\"facebook_id\":\"f1\",\"show\":\"Google\"},"
                + "{\"placement_name\":\"Banner_Home_Activity\",\"google_id\":\"b2\",\"show\":\"Facebook_Fail_Google\"},"
                + "{\"placement_name\":\"Other\",\"google_id\":\"z\",\"show\":\"Google\"}]");
        AdUnitLoader.loadAdUnits(RuntimeEnvironment.getApplication(), false);
        assertEquals("ao", AdUnitLoader.appOpenGoogleId);
        // Any is stored as given, and the entry's Facebook id is stored with it.
        assertEquals("vf", AdUnitLoader.videoItemInterstitialFacebookId);
        assertEquals("Any", AdUnitLoader.videoItemInterstitialShowType);
        // the later entry for a placement wins, its missing facebook_id included
        assertEquals("b2", AdUnitLoader.bannerHomeGoogleId);
        assertNull(AdUnitLoader.bannerHomeFacebookId);
        assertEquals("Facebook_Fail_Google", AdUnitLoader.bannerHomeShowType);
        assertEquals("kept", AdUnitLoader.nativeHomeShowType);
    }

    @Test
    public void emptyAdsDataTakesTheStringDefaults() {
        Context context = RuntimeEnvironment.getApplication();
        // An empty string, unlike JSON that lacks a placement, resets every id to its string
        // resource and every show type to Google.
        AppPreferences.putString("adsData", "");
        AdUnitLoader.loadAdUnits(context, false);
        assertEquals(context.getString(R.string.KEY_GOOGLE_INTER), AdUnitLoader.downloadInterstitialGoogleId);
        assertEquals(context.getString(R.string.KEY_FACEBOOK_NATIVE), AdUnitLoader.nativeVideoListFacebookId);
        assertEquals(context.getString(R.string.KEY_FACEBOOK_BANNER), AdUnitLoader.bannerHomeFacebookId);
        assertEquals(context.getString(R.string.KEY_GOOGLE_APP_OPEN), AdUnitLoader.appOpenGoogleId);
        assertEquals("Google", AdUnitLoader.videoBackInterstitialShowType);
        assertEquals("Google", AdUnitLoader.nativeHomeShowType);
    }
}
