/*
 * Loads one interstitial and shows it between screens. loadAd stores the show type, ids, reload
 * flag and callback, then lets ShowType.load choose the network; a successful load sets googleAd
 * or facebookAd and sets isLoaded. showAd either shows that ad and leaves the callback to
 * onAdClosed, or calls the callback at once. onAdClosed clears the ad and can start the next load
 * with the stored values. loadAd must run before showAd, because both showAd and onAdClosed call
 * the stored callback.
 */
package ads.mediation.core;

import android.app.Activity;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * The interstitial gate. loadAd loads one interstitial for the show type ("Google", "Facebook",
 * "Any", "Google_Fail_Facebook", "Facebook_Fail_Google") and keeps the callback; showAd shows the
 * loaded ad and runs the callback once it closes, or runs the callback at once when none is loaded.
 */
public class NavigationInterceptor implements ShowType.Networks {
    private static final String TAG = "NavigationInterceptor";

    public final Activity activity;
    /**
     * showAd requires both this flag and a non-null ad field; onAdClosed is the only place that
     * resets them.
     */
    public boolean isLoaded;
    /**
     * Set only by loadAd and stays null before that, so showAd must not run before loadAd.
     */
    public Callback callback;

    /**
     * Stored so that onAdClosed can repeat the same load.
     */
    public String showType;
    public String googleId;
    public String facebookId;
    // When set, the next interstitial is loaded with the same ids as soon as one closes.
    public boolean reloadAfterClose;

    public InterstitialAd googleAd;
    public com.facebook.ads.InterstitialAd facebookAd;

    public interface Callback {
        void onAction();
    }

    public NavigationInterceptor(Activity activity) {
        this.activity = activity;
    }

    public void loadAd(String showType, String googleId, String facebookId, boolean reloadAfterClose, Callback callback) {
        this.showType = showType;
        this.googleId = googleId;
        this.facebookId = facebookId;
        this.reloadAfterClose = reloadAfterClose;
        this.callback = callback;
        ShowType.load(showType, googleId, facebookId, this);
    }

    @Override
    public void loadGoogle(String adUnitId, final String fallbackFacebookId) {
        // No FullScreenContentCallback is set at load time. showAd attaches one just before
        // showing, and that callback is the only route from a Google ad to onAdClosed.
        InterstitialAd.load(activity, adUnitId, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                googleAd = interstitialAd;
                isLoaded = true;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.d(TAG, "Google interstitial failed: " + loadAdError.getMessage());
                // A failure with no fallback leaves isLoaded false, so a later showAd just calls
                // the callback.
                if (fallbackFacebookId != null) {
                    loadFacebook(fallbackFacebookId, null);
                }
            }
        });
    }

    @Override
    public void loadFacebook(String placementId, final String fallbackGoogleId) {
        // Unlike the Google path, the Facebook listener is fixed at load time, and the same
        // listener also receives the dismissal.
        final com.facebook.ads.InterstitialAd interstitialAd = new com.facebook.ads.InterstitialAd(activity, placementId);
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(new InterstitialAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                facebookAd = interstitialAd;
                isLoaded = true;
            }

            @Override
            public void onError(Ad ad, com.facebook.ads.AdError adError) {
                Log.d(TAG, "Facebook interstitial failed: " + adError.getErrorMessage());
                if (fallbackGoogleId != null) {
                    loadGoogle(fallbackGoogleId, null);
                }
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Closing a Facebook ad takes the same path as closing a Google ad.
                onAdClosed();
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        }).build());
    }

    public void showAd() {
        // Google is checked first if both fields happen to be set.
        if (isLoaded && googleAd != null) {
            googleAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    onAdClosed();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    // A failed show is treated like a close, so the callback still runs and the
                    // user is not left waiting.
                    onAdClosed();
                }
            });
            googleAd.show(activity);
        } else if (isLoaded && facebookAd != null) {
            // show() is false when the ad can't be shown; go on at once then.
            if (!facebookAd.show()) {
                onAdClosed();
            }
        } else {
            // Nothing is loaded, so the callback runs at once; no reload starts from here, even
            // with reloadAfterClose set.
            callback.onAction();
        }
    }

    /** A shown ad is used up: forget it, go on with the callback, and load the next if asked to. */
    public void onAdClosed() {
        // The state is cleared before the callback, so a showAd called from inside the callback
        // finds nothing loaded and calls the callback directly.
        isLoaded = false;
        googleAd = null;
        facebookAd = null;
        callback.onAction();
        if (reloadAfterClose) {
            // Reuses the stored callback, so the same action runs after every close of the chained
            // ads.
            loadAd(showType, googleId, facebookId, true, callback);
        }
    }
}
