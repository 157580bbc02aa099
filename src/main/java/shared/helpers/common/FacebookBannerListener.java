/*
 * Reacts only to load errors. The fallback Google banner it requests is added by
 * GoogleBannerListener on load, which first empties the layout and so removes the failed Facebook
 * banner. Loaded, clicked and impression events are ignored.
 */
package shared.helpers.common;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.google.android.gms.ads.AdSize;

/**
 * Facebook banner listener (the banner is already in the layout): when it fails, loads the Google
 * banner instead (googleId null: no fallback, adContainer, if any, is hidden).
 */
public class FacebookBannerListener implements AdListener {
    public final Activity activity;
    public final LinearLayout layout;
    public final String googleId;
    public final RelativeLayout adContainer;
    /**
     * Read only when googleId is set; it is the size the fallback banner gets.
     */
    public final AdSize googleSize;

    public FacebookBannerListener(Activity activity, LinearLayout layout, String googleId, RelativeLayout adContainer, AdSize googleSize) {
        this.activity = activity;
        this.layout = layout;
        this.googleId = googleId;
        this.adContainer = adContainer;
        this.googleSize = googleSize;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // The Google listener that AppHelper makes here has no Facebook id, so a second failure
        // hides adContainer instead of coming back.
        if (googleId != null) {
            AppHelper.loadGoogleBanner(activity, layout, googleId, adContainer, googleSize);
        } else if (adContainer != null) {
            adContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAdLoaded(Ad ad) {
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
