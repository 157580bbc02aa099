/*
 * Puts one native ad into a LinearLayout. loadNative builds a new loader holding the activity, the
 * container, two layout ids and two ad lists passed in by the caller, then hands it to
 * ShowType.load, which calls loadGoogle or loadFacebook with at most one fallback id. Each of
 * those uses the first stored ad when its list is not empty, and otherwise loads one into the
 * list. On success the ad at index 0 is removed and inflated into the container; on failure the
 * other network is tried once, because that call passes null as its own fallback.
 */
package ads.mediation.core;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import download.video.downloader.free.R;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Native ads. loadGoogleAd / loadFacebookAd load one ad into the given store and report the
 * result; loadNative fills the container from the given layout with a stored ad, or loads one for
 * the show type (with the same fallbacks as the interstitial) and fills it when it loads.
 */
public class NativeAdLoader implements ShowType.Networks {
    private static final String TAG = "NativeAdLoader";

    public final Activity activity;
    public final LinearLayout container;
    public final int googleLayout;
    public final int facebookLayout;
    /**
     * Both lists are typed Object so the two SDKs' NativeAd classes share one list type. Entries
     * are cast back when removed, so each list must hold only its own network's ads or a
     * ClassCastException follows.
     */
    public final ArrayList<Object> googleAds;
    public final ArrayList<Object> facebookAds;

    /**
     * Runs inside loadGoogle or loadFacebook, before they return, when a stored ad exists;
     * otherwise it runs from the SDK's load callback.
     */
    public interface LoadListener {
        void onResult(boolean loaded);
    }

    public NativeAdLoader(Activity activity, LinearLayout container, int googleLayout, int facebookLayout,
                          ArrayList<Object> googleAds, ArrayList<Object> facebookAds) {
        this.activity = activity;
        this.container = container;
        this.googleLayout = googleLayout;
        this.facebookLayout = facebookLayout;
        this.googleAds = googleAds;
        this.facebookAds = facebookAds;
    }

    public static void loadNative(Activity activity, LinearLayout container, String googleId, String facebookId, String showType,
                                  NativeAdSize size, int googleLayout, int facebookLayout,
                                  ArrayList<Object> googleAds, ArrayList<Object> facebookAds) {
        // A new loader is made on every call, so nothing carries over between calls except the ads
        // left in the two lists.
        NativeAdLoader loader = new NativeAdLoader(activity, container, googleLayout, facebookLayout, googleAds, facebookAds);
        ShowType.load(showType, googleId, facebookId, loader);
    }

    /** Uses a stored Google ad, or loads one. */
    @Override
    public void loadGoogle(String googleId, final String fallbackFacebookId) {
        // The listener always takes index 0. When the list was empty, that is the ad just added;
        // when the list already held ads, the oldest one is shown first.
        LoadListener listener = new LoadListener() {
            @Override
            public void onResult(boolean loaded) {
                if (loaded) {
                    fillGoogle((NativeAd) googleAds.remove(0));
                } else if (fallbackFacebookId != null) {
                    // The fallback is called with a null fallback of its own, so the chain stops
                    // after it. For "Google_Fail_Facebook" a Google failure leads to
                    // loadFacebook(facebookId, null), and a failure there does nothing more.
                    loadFacebook(fallbackFacebookId, null);
                }
            }
        };
        // A stored ad skips the network request, and the container is filled before this method
        // returns.
        if (!googleAds.isEmpty()) {
            listener.onResult(true);
        } else {
            loadGoogleAd(activity, googleId, googleAds, listener);
        }
    }

    /** Uses a stored Facebook ad, or loads one. */
    @Override
    public void loadFacebook(String facebookId, final String fallbackGoogleId) {
        // Mirrors loadGoogle with the networks swapped; the fallback here is loadGoogle with a
        // null fallback.
        LoadListener listener = new LoadListener() {
            @Override
            public void onResult(boolean loaded) {
                if (loaded) {
                    fillFacebook((com.facebook.ads.NativeAd) facebookAds.remove(0));
                } else if (fallbackGoogleId != null) {
                    loadGoogle(fallbackGoogleId, null);
                }
            }
        };
        if (!facebookAds.isEmpty()) {
            listener.onResult(true);
        } else {
            loadFacebookAd(activity, facebookId, facebookAds, listener);
        }
    }

    /**
     * The layout must contain native_ad_headline, native_ad_body, native_ad_call_to_action and
     * native_ad_media; if one is missing, findViewById returns null and the setText calls throw.
     * setNativeAd comes last, after every asset view has been registered with the NativeAdView.
     */
    public void fillGoogle(NativeAd nativeAd) {
        // Inflated with attachToRoot false, so the view is added only after the container has been
        // cleared below.
        NativeAdView adView = (NativeAdView) activity.getLayoutInflater().inflate(googleLayout, container, false);
        TextView headline = adView.findViewById(R.id.native_ad_headline);
        TextView body = adView.findViewById(R.id.native_ad_body);
        TextView callToAction = adView.findViewById(R.id.native_ad_call_to_action);
        headline.setText(nativeAd.getHeadline());
        body.setText(nativeAd.getBody());
        callToAction.setText(nativeAd.getCallToAction());
        adView.setHeadlineView(headline);
        adView.setBodyView(body);
        adView.setCallToActionView(callToAction);
        adView.setMediaView((MediaView) adView.findViewById(R.id.native_ad_media));
        adView.setNativeAd(nativeAd);
        // removeAllViews drops any ad shown earlier, so the container holds one ad at a time; it
        // is then made visible in case the layout starts it hidden.
        container.removeAllViews();
        container.addView(adView);
        container.setVisibility(View.VISIBLE);
    }

    /**
     * The Facebook layout needs the same three text ids plus two Facebook MediaViews,
     * native_ad_media and native_ad_icon.
     */
    public void fillFacebook(com.facebook.ads.NativeAd nativeAd) {
        View adView = activity.getLayoutInflater().inflate(facebookLayout, container, false);
        TextView headline = adView.findViewById(R.id.native_ad_headline);
        TextView body = adView.findViewById(R.id.native_ad_body);
        TextView callToAction = adView.findViewById(R.id.native_ad_call_to_action);
        // The headline view shows the advertiser name, not a headline text.
        headline.setText(nativeAd.getAdvertiserName());
        body.setText(nativeAd.getAdBodyText());
        callToAction.setText(nativeAd.getAdCallToAction());
        // Only the headline and the call-to-action are passed as clickable views, so a tap on the
        // body text is not registered as an ad click.
        nativeAd.registerViewForInteraction(adView, (com.facebook.ads.MediaView) adView.findViewById(R.id.native_ad_media),
                (com.facebook.ads.MediaView) adView.findViewById(R.id.native_ad_icon), Arrays.asList((View) headline, callToAction));
        container.removeAllViews();
        container.addView(adView);
        container.setVisibility(View.VISIBLE);
    }

    /** Loads one Google native ad into store; reports true when it is there, false on failure. */
    public static void loadGoogleAd(Context context, String adUnitId, final ArrayList<Object> store, final LoadListener listener) {
        // A new AdLoader and a default AdRequest are built on each call. The ad is added to the
        // list before the listener runs, so a true result always finds the list non-empty.
        new AdLoader.Builder(context, adUnitId).forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd nativeAd) {
                store.add(nativeAd);
                listener.onResult(true);
            }
        }).withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.d(TAG, "Google native failed: " + loadAdError.getMessage());
                listener.onResult(false);
            }
        }).build().loadAd(new AdRequest.Builder().build());
    }

    /** Loads one Facebook native ad into store; reports true when it is there, false on failure. */
    public static void loadFacebookAd(Context context, String placementId, final ArrayList<Object> store, final LoadListener listener) {
        // The ad object is created before loading and captured as final, so this same instance is
        // what goes into the list; the Ad argument of onAdLoaded is not used.
        final com.facebook.ads.NativeAd nativeAd = new com.facebook.ads.NativeAd(context, placementId);
        nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(new NativeAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                store.add(nativeAd);
                listener.onResult(true);
            }

            @Override
            public void onError(Ad ad, com.facebook.ads.AdError adError) {
                Log.d(TAG, "Facebook native failed: " + adError.getErrorMessage());
                listener.onResult(false);
            }

            // Media download, click and impression events are ignored; only load success and load
            // error reach the listener.
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        }).build());
    }
}
