/*
 * Sets up the process before any screen opens. Vector drawables from resources are enabled for
 * AppCompat when the class loads, and MultiDex is installed when the base context is attached.
 * onCreate then starts Mobile Ads, applies a StrictMode VM policy, initialises AppPreferences and
 * creates an AppOpenManager. Two static lists hold native ad objects for the whole app.
 */
package download.video.downloader.free;

import android.content.Context;
import android.os.StrictMode;
import android.util.Log;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import download.video.downloader.free.adsutils.AppOpenManager;

import app.storage.AppPreferences;

import java.util.ArrayList;

public class MyApplication extends MultiDexApplication {
    /**
     * Shared across the app through static access; typed as Object and empty until other code adds
     * to them.
     */
    public static ArrayList<Object> googleNativeAds = new ArrayList<>();
    public static ArrayList<Object> facebookNativeAds = new ArrayList<>();

    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The completion callback only logs, and onCreate continues without waiting for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                Log.d("TAG", "onInitializationComplete: ");
            }
        });
        // The builder has no checks enabled, so the VM policy set here detects nothing.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        AppPreferences.init(this);
        // Created last, after the ads and preferences set-up. The instance is not kept in a field here.
        new AppOpenManager(this);


    }
}
