/*
 * Stateless static helpers called from activities. Each banner loader builds one network's banner
 * and hands it a listener from this package. On failure that listener falls back to the other
 * network through the other loader here. Both loaders pass a null fallback id, so a chain started
 * by either ends after one switch, with the container hidden if the second network also fails.
 */
package shared.helpers.common;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * Small app-wide helpers: the storage-permission rationale and denial, the update check's outcome,
 * and the home banners.
 */
public class AppHelper {

    /**
     * True when the permission was denied before and the system suggests explaining why before
     * asking again; false on a first request or after the user chose not to be asked.
     */
    public static boolean shouldShowRationale(Activity activity, String permission) {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }

    /**
     * The update check reports its outcome here (true: the update dialog is showing); nothing in
     * the app acts on it, so the app goes on either way.
     */
    public static void skipUpdate(Activity activity, boolean updateShown) {
    }

    public static void onPermissionDenied(Activity activity, String permission) {
        // e.g. "WRITE_EXTERNAL_STORAGE permission is needed"
        Toast.makeText(activity, permission.substring(permission.lastIndexOf('.') + 1) + " permission is needed", Toast.LENGTH_SHORT).show();
    }

    /** A Google banner for the layout: added when it loads; adContainer (may be null) hides when none comes. */
    public static void loadGoogleBanner(Activity activity, LinearLayout layout, String googleId, RelativeLayout adContainer, AdSize size) {
        // The Google banner stays out of the layout until GoogleBannerListener.onAdLoaded puts it
        // in.
        AdView banner = new AdView(activity);
        banner.setAdSize(size);
        banner.setAdUnitId(googleId);
        // With a null Facebook id and size, a failure here hides adContainer instead of trying
        // Facebook.
        banner.setAdListener(new GoogleBannerListener(layout, adContainer, banner, activity, null, null));
        banner.loadAd(new AdRequest.Builder().build());
    }

    /** A Facebook banner, added to the layout before it loads; adContainer (may be null) hides when none comes. */
    public static void loadFacebookBanner(Activity activity, LinearLayout layout, String facebookId, RelativeLayout adContainer, com.facebook.ads.AdSize size) {
        com.facebook.ads.AdView banner = new com.facebook.ads.AdView(activity, facebookId, size);
        // The Facebook banner goes in at once, so a failed one stays in the layout until a loaded
        // Google banner clears it.
        layout.addView(banner);
        // A null Google id in the listener means a failure hides adContainer and loads nothing
        // else.
        banner.loadAd(banner.buildLoadAdConfig().withAdListener(new FacebookBannerListener(activity, layout, null, adContainer, null)).build());
    }
}
