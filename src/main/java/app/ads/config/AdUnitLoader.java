/*
 * Fills public static ad-unit ids and show types for each placement, and other code reads them
 * from those fields. The data comes from a JSON array stored in preferences under adsData, or from
 * string resources when nothing is stored. In the parsed branch, each entry's placement_name picks
 * which group of statics receives its Google id, Facebook id and show value. Either branch then
 * calls SplashScreenActivity.checkForUpdate when fromSplash is true, after every assignment. All
 * fields are static, so each call overwrites what any earlier call set.
 */
package app.ads.config;

import android.content.Context;

import download.video.downloader.free.R;
import download.video.downloader.free.activities.SplashScreenActivity;

import app.storage.AppPreferences;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;

public class AdUnitLoader {

    /**
     * Every id and show-type field starts as "" and keeps that value until loadAdUnits assigns it.
     */
    public static String appOpenGoogleId = "";
    /**
     * App open has only a Google id and a show type; the class has no Facebook field for it.
     */
    public static String appOpenShowType = "";

    public static String splashInterstitialGoogleId = "";
    public static String homeSiteInterstitialGoogleId = "";
    public static String videoItemInterstitialGoogleId = "";
    public static String videoBackInterstitialGoogleId = "";
    public static String downloadInterstitialGoogleId = "";

    public static String splashInterstitialFacebookId = "";
    public static String homeSiteInterstitialFacebookId = "";
    public static String videoItemInterstitialFacebookId = "";
    public static String videoBackInterstitialFacebookId = "";
    public static String downloadInterstitialFacebookId = "";

    public static String splashInterstitialShowType = "";
    public static String homeSiteInterstitialShowType = "";
    public static String videoItemInterstitialShowType = "";
    public static String videoBackInterstitialShowType = "";
    public static String downloadInterstitialShowType = "";

    public static String nativeHomeGoogleId = "";
    public static String nativeVideoListGoogleId = "";

    public static String nativeHomeFacebookId = "";
    public static String nativeVideoListFacebookId = "";

    public static String nativeHomeShowType = "";
    public static String nativeVideoListShowType = "";

    public static String bannerHomeGoogleId = "";
    public static String bannerHomeFacebookId = "";
    public static String bannerHomeShowType = "";

    /**
     * Which branch runs depends only on whether the stored string is empty. context supplies the
     * string resources in the fallback branch.
     */
    public static void loadAdUnits(Context context, boolean fromSplash) {

        // An empty stored value, which is also the default here, selects the resource fallback
        // below.
        String ads = AppPreferences.getString("adsData", "");

        if (!ads.equals("")) {

            Gson gson = new Gson();
            // Expects a JSON array of objects. Malformed JSON makes Gson throw
            // JsonSyntaxException, and this method does not catch it.
            AdConfig[] adArray = gson.fromJson(ads, AdConfig[].class);
            ArrayList<AdConfig> adConfigList = new ArrayList<>(Arrays.asList(adArray));

            // Entries are applied in array order, so when two entries share a placement name the
            // later one wins. A placement missing from the array keeps whatever its fields held
            // before, which is "" on a first load.
            for (int i = 0; i < adConfigList.size(); i++) {

                // Switching on a String needs a non-null placement_name, because a null value
                // throws NullPointerException. Names that match no case are ignored.
                switch (adConfigList.get(i).getPlacementName()) {
                    // Only google_id and show are read here; facebook_id is not.
                    case "App_Open": {
                        appOpenGoogleId = adConfigList.get(i).getGoogleId();
                        appOpenShowType = adConfigList.get(i).getShow();
                        break;
                    }

                    // Each interstitial case copies all three values into its placement's statics.
                    // For example, an entry named Interstitial_Download_Click with show "Google"
                    // sets downloadInterstitialShowType to "Google".
                    case "Interstitial_Splash_Start_Click": {
                        splashInterstitialGoogleId = adConfigList.get(i).getGoogleId();
                        splashInterstitialFacebookId = adConfigList.get(i).getFacebookId();
                        splashInterstitialShowType = adConfigList.get(i).getShow();
                        break;
                    }

                    case "Interstitial_HomeScreen_Site_Click": {
                        homeSiteInterstitialGoogleId = adConfigList.get(i).getGoogleId();
                        homeSiteInterstitialFacebookId = adConfigList.get(i).getFacebookId();
                        homeSiteInterstitialShowType = adConfigList.get(i).getShow();
                        break;
                    }

                    case "Interstitial_Video_Item_Click": {
                        videoItemInterstitialGoogleId = adConfigList.get(i).getGoogleId();
                        videoItemInterstitialFacebookId = adConfigList.get(i).getFacebookId();
                        videoItemInterstitialShowType = adConfigList.get(i).getShow();
                        break;
                    }

                    case "Interstitial_VideoPlayer_Back_Click": {
                        videoBackInterstitialGoogleId = adConfigList.get(i).getGoogleId();
                        videoBackInterstitialFacebookId = adConfigList.get(i).getFacebookId();
                        videoBackInterstitialShowType = adConfigList.get(i).getShow();
                        break;
                    }

                    case "Interstitial_Download_Click": {
                        downloadInterstitialGoogleId = adConfigList.get(i).getGoogleId();
                        downloadInterstitialFacebookId = adConfigList.get(i).getFacebookId();
                        downloadInterstitialShowType = adConfigList.get(i).getShow();
                        break;
                    }

                    case "Interstitial_Delete_Click": {
                        adConfigList.get(i).getGoogleId();
                        adConfigList.get(i).getFacebookId();
                        adConfigList.get(i).getShow();
                        break;
                    }

                    // The native placements follow the same three-value pattern as the
                    // interstitials.
                    case "Native_Home_Activity": {
                        nativeHomeGoogleId = adConfigList.get(i).getGoogleId();
                        nativeHomeFacebookId = adConfigList.get(i).getFacebookId();
                        nativeHomeShowType = adConfigList.get(i).getShow();
                        break;
                    }

                    case "Native_VideoList_Top": {
                        nativeVideoListGoogleId = adConfigList.get(i).getGoogleId();
                        nativeVideoListFacebookId = adConfigList.get(i).getFacebookId();
                        nativeVideoListShowType = adConfigList.get(i).getShow();
                        break;
                    }

                    // The single banner placement is filled the same way.
                    case "Banner_Home_Activity": {
                        bannerHomeGoogleId = adConfigList.get(i).getGoogleId();
                        bannerHomeFacebookId = adConfigList.get(i).getFacebookId();
                        bannerHomeShowType = adConfigList.get(i).getShow();
                        break;
                    }
                }
            }

            // All fields are assigned before this point, so checkForUpdate sees the final ids. The
            // cast needs context to be a SplashScreenActivity whenever fromSplash is true.
            if (fromSplash) {
                ((SplashScreenActivity)context).checkForUpdate();
            }
        }

        else {
            // Fallback when nothing is stored: all five interstitial placements share the one
            // KEY_GOOGLE_INTER resource. The Facebook, native and banner ids below likewise share
            // one resource per ad type.
            splashInterstitialGoogleId = context.getResources().getString(R.string.KEY_GOOGLE_INTER);
            homeSiteInterstitialGoogleId = context.getResources().getString(R.string.KEY_GOOGLE_INTER);
            videoItemInterstitialGoogleId = context.getResources().getString(R.string.KEY_GOOGLE_INTER);
            videoBackInterstitialGoogleId = context.getResources().getString(R.string.KEY_GOOGLE_INTER);
            downloadInterstitialGoogleId = context.getResources().getString(R.string.KEY_GOOGLE_INTER);
            context.getResources().getString(R.string.KEY_GOOGLE_INTER);

            splashInterstitialFacebookId = context.getResources().getString(R.string.KEY_FACEBOOK_INTER);
            homeSiteInterstitialFacebookId = context.getResources().getString(R.string.KEY_FACEBOOK_INTER);
            videoItemInterstitialFacebookId = context.getResources().getString(R.string.KEY_FACEBOOK_INTER);
            videoBackInterstitialFacebookId = context.getResources().getString(R.string.KEY_FACEBOOK_INTER);
            downloadInterstitialFacebookId = context.getResources().getString(R.string.KEY_FACEBOOK_INTER);
            context.getResources().getString(R.string.KEY_FACEBOOK_INTER);

            // In this branch every placement's show type is set to the literal "Google".
            splashInterstitialShowType = "Google";
            homeSiteInterstitialShowType = "Google";
            videoItemInterstitialShowType = "Google";
            videoBackInterstitialShowType = "Google";
            downloadInterstitialShowType = "Google";

            // Both native placements get the same KEY_GOOGLE_NATIVE id.
            nativeHomeGoogleId = context.getResources().getString(R.string.KEY_GOOGLE_NATIVE);
            nativeVideoListGoogleId = context.getResources().getString(R.string.KEY_GOOGLE_NATIVE);

            nativeHomeFacebookId = context.getResources().getString(R.string.KEY_FACEBOOK_NATIVE);
            nativeVideoListFacebookId = context.getResources().getString(R.string.KEY_FACEBOOK_NATIVE);

            nativeHomeShowType = "Google";
            nativeVideoListShowType = "Google";

            // The banner gets its Google and Facebook ids from the banner resources.
            bannerHomeGoogleId = context.getResources().getString(R.string.KEY_GOOGLE_BANNER);
            bannerHomeFacebookId = context.getResources().getString(R.string.KEY_FACEBOOK_BANNER);
            bannerHomeShowType = "Google";

            // App open gets only a show type and a Google id, which mirrors the parsed App_Open
            // case.
            appOpenShowType = "Google";
            appOpenGoogleId = context.getResources().getString(R.string.KEY_GOOGLE_APP_OPEN);

            // Same rule as the parsed branch: the cast needs a SplashScreenActivity when
            // fromSplash is true.
            if (fromSplash) {
                ((SplashScreenActivity)context).checkForUpdate();
            }

        }
    }
}
