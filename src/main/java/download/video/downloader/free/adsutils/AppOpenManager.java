/*
 * Keeps at most one loaded app-open ad and shows it when the app comes to the front. The
 * constructor registers the object for activity lifecycle callbacks, so every start, stop, resume
 * and destroy of any activity passes through it. startedActivities counts visible activities, and
 * its move from 0 to 1 triggers showAdIfAvailable. fetchAd and showAdIfAvailable share isLoading,
 * isShowing and appOpenAd: a load fills appOpenAd, a show uses it up, and dismissal or a show
 * failure clears it and starts the next load. Loading needs AdUnitLoader to have set
 * appOpenGoogleId first.
 */
package download.video.downloader.free.adsutils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import app.ads.config.AdUnitLoader;

/**
 * The app-open ad for AdUnitLoader's appOpen ids. It follows the activities: when the app comes to
 * the front (the first activity started) a loaded ad is shown, otherwise the next one is loaded.
 */
public class AppOpenManager implements Application.ActivityLifecycleCallbacks {
    private static final String TAG = "AppOpenManager";

    public final Application application;
    /**
     * Updated on every start and resume, and cleared only when that same activity is destroyed;
     * the ad is shown over this activity.
     */
    public Activity currentActivity;
    public AppOpenAd appOpenAd;
    /**
     * True from the load call until either load callback runs; it keeps a second fetchAd from
     * starting a parallel load.
     */
    public boolean isLoading;
    public boolean isShowing;
    /**
     * Activities started and not yet stopped. For example, A starts (0 to 1, show), B starts over
     * it (1 to 2, nothing), both stop (back to 0), then A starts again (0 to 1, show).
     */
    public int startedActivities;

    public AppOpenManager(Application application) {
        this.application = application;
        application.registerActivityLifecycleCallbacks(this);
    }

    /** The ids are known once AdUnitLoader has run; until then there is nothing to load. */
    public void fetchAd() {
        // A load already running, an ad already held or no id yet each make this a no-op; a later
        // start or dismissal calls it again.
        if (isLoading || appOpenAd != null || TextUtils.isEmpty(AdUnitLoader.appOpenGoogleId)) {
            return;
        }
        isLoading = true;
        AppOpenAd.load(application, AdUnitLoader.appOpenGoogleId, new AdRequest.Builder().build(), new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                appOpenAd = ad;
                isLoading = false;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.d(TAG, "App open ad failed: " + loadAdError.getMessage());
                // The failure leaves appOpenAd null, so the next move to the front tries another
                // load.
                isLoading = false;
            }
        });
    }

    public void showAdIfAvailable() {
        // With an ad on screen or none held, this only tries a load; fetchAd itself skips while a
        // load runs or an ad is held.
        if (isShowing || appOpenAd == null) {
            fetchAd();
            return;
        }
        appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                // Each ad is shown once, so it is dropped and a fresh one is requested for the
                // next time.
                appOpenAd = null;
                isShowing = false;
                fetchAd();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                appOpenAd = null;
                isShowing = false;
                fetchAd();
            }
        });
        // Set before show, so a start that arrives while the ad is opening takes the fetch path
        // instead of showing again.
        isShowing = true;
        appOpenAd.show(currentActivity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
        // Only the move of the app to the front shows an ad, not each new screen.
        if (startedActivities++ == 0) {
            showAdIfAvailable();
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedActivities--;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Another activity may already have become current; only the destroyed one is forgotten.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }
}
