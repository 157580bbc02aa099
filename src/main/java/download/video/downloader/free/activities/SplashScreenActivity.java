/*
 * Runs the launch screen. When the device is online, it pulls one JSON string from Firebase Remote
 * Config, splits it into separate preference entries and loads ad units. When offline, it hides
 * the start card and shows a retry dialog that cannot be cancelled. A five-second timer then swaps
 * the loader for a pulsing start card. Tapping the card needs write-storage permission. Once that
 * is granted, it either shows an interstitial through adManager, whose callback does the
 * navigation, or navigates directly: HintActivity on the first launch and MainActivity after that.
 */
package download.video.downloader.free.activities;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import download.video.downloader.free.MyApplication;
import download.video.downloader.free.R;

import app.ads.config.AdUnitLoader;
import app.ads.config.ConnectionUtils;
import app.ads.config.UpdateDialogTask;
import app.ui.listeners.DialogYesListener;
import app.ui.listeners.DismissAndFinishListener;

import app.util.ViewUtils;
import app.storage.AppPreferences;
import shared.helpers.common.AppHelper;
import ads.mediation.core.NavigationInterceptor;
import ads.mediation.core.NativeAdLoader;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashScreenActivity extends Activity {

    /**
     * Set to this activity in onCreate; showPermissionDialog builds its dialog and gets the window
     * manager from it.
     */
    public Context context;
    public static final int startIndex = 0;
    /**
     * Loaded in onCreate and set to repeat forever; the five-second timer starts it on the start
     * card.
     */
    public Animation buttonPressAnimation;
    public LottieAnimationView loaderAnimation;
    public ConstraintLayout parentView;
    public CardView cardStart;
    /**
     * True for two seconds after a back press; a second press inside that window ends the process.
     */
    public boolean exitPending = false;
    /**
     * Assigned only in checkForUpdate within this class. While it is null, both the card tap and
     * the permission result navigate directly instead of going through an interstitial.
     */
    public NavigationInterceptor adManager;

    public SplashScreenActivity() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        context = this;
        // The default FirebaseApp is initialized before fetchRemoteConfig calls
        // FirebaseRemoteConfig.getInstance, which depends on it.
        FirebaseApp.initializeApp(SplashScreenActivity.this);
        cardStart = (CardView) findViewById(R.id.card_start);
        loaderAnimation = (LottieAnimationView) findViewById(R.id.loader_lottie);
        parentView = (ConstraintLayout) findViewById(R.id.con_parent_view);

        buttonPressAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_btn_press);
        buttonPressAnimation.setRepeatCount(Animation.INFINITE);

        // Online starts the config fetch at once. Offline hides the card so it cannot be tapped
        // before setup, and opens the retry dialog.
        if (ConnectionUtils.isNetworkAvailable(SplashScreenActivity.this)) {
            fetchRemoteConfig();

        } else {
            cardStart.setVisibility(View.GONE);
            showNoInternetDialog(this);
        }
        // After 5000 ms the loader is hidden in every case. The card becomes visible only if the
        // network is up at that moment, but the pulse animation is started on it either way.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loaderAnimation.setVisibility(View.GONE);
                if (ConnectionUtils.isNetworkAvailable(SplashScreenActivity.this)) {
                    cardStart.setVisibility(View.VISIBLE);
                }
                cardStart.startAnimation(buttonPressAnimation);
            }
        }, 5000);

        cardStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Write permission decides whether the tap proceeds; with it granted, the next
                // screen is reached through the ad if adManager exists, or directly otherwise.
                if (ContextCompat.checkSelfPermission(SplashScreenActivity.this, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
                    if (adManager != null) {
                        adManager.showAd();
                    } else {
                        Log.e("huhuhuhuhu", "onClick: fail");
                        // first_time defaults to false, so the first launch opens HintActivity and
                        // stores true, and later launches go straight to MainActivity. Both
                        // screens get the extra value=splash.
                        if (!AppPreferences.getBoolean("first_time", false)) {
                            Intent intent = new Intent(SplashScreenActivity.this, HintActivity.class);
                            intent.putExtra("value", "splash");
                            startActivity(intent);
                            AppPreferences.putBoolean("first_time", true);
                        } else {
                            Intent intent = new Intent(SplashScreenActivity.this, MainActivity.class);
                            intent.putExtra("value", "splash");
                            startActivity(intent);
                        }
                        // Finishing takes the splash screen off the back stack, so pressing back
                        // from the next screen does not return here.
                        SplashScreenActivity.this.finish();
                    }
                } else if (ContextCompat.checkSelfPermission(SplashScreenActivity.this, "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                    // The explanation dialog appears only when both rationale checks are true.
                    // Otherwise both permissions are requested together under code 1000, the code
                    // onRequestPermissionsResult matches.
                    if (AppHelper.shouldShowRationale(SplashScreenActivity.this, "android.permission.WRITE_EXTERNAL_STORAGE")
                            && AppHelper.shouldShowRationale(SplashScreenActivity.this, "android.permission.READ_EXTERNAL_STORAGE")) {

                        // Show a dialog to inform the user why the permissions are required
                        showPermissionDialog();
                    } else {

                        ActivityCompat.requestPermissions(SplashScreenActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE}, 1000);

                    }
                }
            }
        });

    }

    /**
     * Passed to adManager.loadAd in checkForUpdate and run by adManager. onAction makes the same
     * first_time choice as the direct path, then finishes the splash screen.
     */
    public class NavigateAfterAdCallback implements NavigationInterceptor.Callback {
        NavigateAfterAdCallback() {
        }

        @Override
        public void onAction() {
            if (!AppPreferences.getBoolean("first_time", false)) {
                Intent intent = new Intent(SplashScreenActivity.this, HintActivity.class);
                intent.putExtra("value", "splash");
                startActivity(intent);
                AppPreferences.putBoolean("first_time", true);
            } else {
                Intent intent = new Intent(SplashScreenActivity.this, MainActivity.class);
                intent.putExtra("value", "splash");
                startActivity(intent);
            }
            finish();
        }
    }

    /**
     * Builds the rationale dialog with wrap-content height on a transparent background. The no
     * button gets a DismissAndFinishListener and the yes button a DialogYesListener, each given
     * this activity and the dialog.
     */
    private void showPermissionDialog() {
        final Dialog dialog = new Dialog(this.context);
        dialog.setContentView(R.layout.custom_dialog_permission);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((WindowManager) this.context.getSystemService(WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displayMetrics);
        // Dialog width is 85% of the screen, e.g. 1080 px gives 918 px.
        int width = (int) (displayMetrics.widthPixels * 0.85d);
        ViewUtils.setDialogSize(dialog.getWindow(), width, ViewGroup.LayoutParams.WRAP_CONTENT, dialog, android.R.color.transparent);
        TextView tv_no = (TextView) dialog.findViewById(R.id.tv_no);
        TextView tv_yes = (TextView) dialog.findViewById(R.id.tv_yes);
        tv_no.setOnClickListener(new DismissAndFinishListener(this, dialog));

        tv_yes.setOnClickListener(new DialogYesListener(this, dialog));
        dialog.show();
    }

    /**
     * Creates adManager with the splash interstitial ids and NavigateAfterAdCallback, and preloads
     * native ads. It then parses the update_app JSON that fetchRemoteConfig stored under
     * updateAppData. A version above 5 posts UpdateDialogTask with the message and link to the UI
     * thread: version 6 shows the dialog, while version 5 goes to AppHelper.skipUpdate(this,
     * false). Unparseable data or a missing key throws JSONException and also ends in skipUpdate.
     */
    public void checkForUpdate() {
        Log.e("bffysbd", "checkForUpdate: ");
        adManager = new NavigationInterceptor(SplashScreenActivity.this);
        adManager.loadAd(AdUnitLoader.splashInterstitialShowType, AdUnitLoader.splashInterstitialGoogleId, AdUnitLoader.splashInterstitialFacebookId, false, new NavigateAfterAdCallback());
        loadAds();
        String updateMessage = "";
        String redirectLink = "";
        try {
            String updateData = AppPreferences.getString("updateAppData", "");
            JSONObject jsonObject = new JSONObject(updateData);
            int version = jsonObject.getInt("version");
            updateMessage = jsonObject.getString("update_message");
            redirectLink = jsonObject.getString("redirect_link");
            if (5 < version) {
                runOnUiThread(new UpdateDialogTask(this, updateMessage, redirectLink));
            } else {
                AppHelper.skipUpdate(this, false);
            }
        } catch (JSONException e) {
            Log.i("TAG1", ViewUtils.stringBuilderOf("showUpdateAppDialog: ").append(e.getLocalizedMessage()).toString());
            e.printStackTrace();
            AppHelper.skipUpdate(this, false);
        }
    }

    /**
     * Setting the minimum fetch interval to 0 makes every call go to the server instead of reusing
     * cached values. The complete listener runs on both success and failure, so the preferences
     * are rewritten and ad units loaded after any fetch attempt.
     */
    public final void fetchRemoteConfig() {
        final FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings.Builder settingsBuilder = new FirebaseRemoteConfigSettings.Builder();
        settingsBuilder.setMinimumFetchIntervalInSeconds(0L);
        FirebaseRemoteConfigSettings settings = settingsBuilder.build();
        remoteConfig.setConfigSettingsAsync(settings);
        remoteConfig.fetchAndActivate().addOnCompleteListener(this, new OnCompleteListener<Boolean>() {
            @Override
            public void onComplete(Task<Boolean> task) {
                if (task.isSuccessful()) {
                    // After a successful fetch, a second fetchAndActivate is started and not
                    // awaited; the reads below use whatever values are active at this point.
                    remoteConfig.fetchAndActivate();
                }

                // When the config has no such key, an empty value is used.
                String allVideoDownloaderJson = remoteConfig.getString("all_video_downloader");

                Log.e("uhfuswh", "onComplete: " + allVideoDownloaderJson);
                try {
                    JSONObject jsonObject = new JSONObject(allVideoDownloaderJson);
                    // All four preference keys are written on every pass: a present key stores its
                    // string and an absent one stores an empty string, so values from an earlier
                    // fetch do not linger. For example, {"ads_data":"x"} leaves adsData as x and
                    // the other three keys empty.
                    if (jsonObject.has("update_app")) {
                        AppPreferences.putString("updateAppData", jsonObject.getString("update_app"));
                    } else {
                        AppPreferences.putString("updateAppData", "");
                    }
                    if (jsonObject.has("ads_data")) {
                        AppPreferences.putString("adsData", jsonObject.getString("ads_data"));
                    } else {
                        AppPreferences.putString("adsData", "");
                    }
                    if (jsonObject.has("privacy_policy")) {
                        AppPreferences.putString("privacyPolicy", jsonObject.getString("privacy_policy"));
                    } else {
                        AppPreferences.putString("privacyPolicy", "");
                    }
                    if (jsonObject.has("terms_and_conditions")) {
                        AppPreferences.putString("termsAndCondition", jsonObject.getString("terms_and_conditions"));
                    } else {
                        AppPreferences.putString("termsAndCondition", "");
                    }
                    // Ad units are loaded after the preferences are written, and the catch block
                    // loads them too, so a malformed or empty config still reaches loadAdUnits.
                    AdUnitLoader.loadAdUnits(SplashScreenActivity.this, true);
                } catch (JSONException e) {
                    e.printStackTrace();
                    AdUnitLoader.loadAdUnits(SplashScreenActivity.this, true);
                }
            }
        })
                .addOnFailureListener(this, new OnFailureListener() {
                    @Override
                    public void onFailure(Exception exc) {
                        // Failures are only printed; the complete listener above still runs for
                        // the same task.
                        System.out.println(exc.getMessage());
                    }
                });

    }


    /**
     * Requests the home native ad from both networks into the MyApplication holders; both result
     * callbacks ignore whether the load succeeded.
     */
    public final void loadAds() {
        NativeAdLoader.loadGoogleAd(this, AdUnitLoader.nativeHomeGoogleId, MyApplication.googleNativeAds, new NativeAdLoader.LoadListener() {
            @Override
            public void onResult(boolean loaded) {
            }
        });
        NativeAdLoader.loadFacebookAd(this, AdUnitLoader.nativeHomeFacebookId, MyApplication.facebookNativeAds, new NativeAdLoader.LoadListener() {
            @Override
            public void onResult(boolean loaded) {
            }
        });
    }

    /**
     * Hides the card, then shows the retry dialog unless the activity is finishing, since a dialog
     * cannot be shown for a finishing activity. Retry dismisses it and checks the network again
     * after 1000 ms. Online: the card is shown, and ad units, remote config and native ads are
     * loaded again. Offline: the dialog reopens and both the card and the loader stay hidden.
     */
    public void showNoInternetDialog(Context context) {

        cardStart.setVisibility(View.GONE);
        if (!isFinishing()) {

            final Dialog dialog = new Dialog(context, R.style.ThemeWithCorners);
            dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationTransition;
            dialog.setContentView(R.layout.no_internet_dialog);
            // Not cancelable, so back presses and outside taps cannot dismiss it; the retry button
            // is the only way out.
            dialog.setCancelable(false);
            final Button btnretry;
            final TextView txttitle, txtDescription;

            btnretry = (Button) dialog.findViewById(R.id.btnretry);
            txttitle = (TextView) dialog.findViewById(R.id.txttitle);
            txtDescription = (TextView) dialog.findViewById(R.id.txtDescription);

            btnretry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            if (ConnectionUtils.isNetworkAvailable(context)) {
                                loaderAnimation.setVisibility(View.VISIBLE);
                                // This second check runs right after the first one; it falls to
                                // the else only if the network drops between the two calls.
                                if (ConnectionUtils.isNetworkAvailable(SplashScreenActivity.this)) {

                                    cardStart.setVisibility(View.VISIBLE);
                                    loaderAnimation.setVisibility(View.GONE);
                                    AdUnitLoader.loadAdUnits(SplashScreenActivity.this, true);
                                    fetchRemoteConfig();
                                    loadAds();
                                } else {

                                    showNoInternetDialog(SplashScreenActivity.this);
                                }
                            } else {

                                showNoInternetDialog(context);
                                cardStart.setVisibility(View.GONE);
                                loaderAnimation.setVisibility(View.GONE);
                            }
                        }
                    }, 1000);
                }
            });
            dialog.show();
        }
    }

    @Override
    public void onBackPressed() {
        // A second press within two seconds kills this process by its own pid. The first press
        // sets exitPending, shows a toast and posts a Runnable that clears the flag after 2000 ms.
        if (exitPending) {
            android.os.Process.killProcess(android.os.Process.myPid());
            super.onBackPressed();
        } else {
            exitPending = true;

            Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    exitPending = false;
                }
            }, 2000);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Reapplies the immersive sticky flags on every focus change, hiding the status and
        // navigation bars and letting content lay out behind them.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }


    /**
     * Handles request code 1000 from the start card. Only grantResults[0], the write permission
     * because it was listed first, decides the outcome. Granted repeats the card's navigation;
     * denied passes both permission names to AppHelper.onPermissionDenied.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (1000 == requestCode) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permissions granted, proceed with further actions

                if (adManager != null) {
                    adManager.showAd();
                } else {
                    if (!AppPreferences.getBoolean("first_time", false)) {
                        Intent intent = new Intent(SplashScreenActivity.this, HintActivity.class);
                        intent.putExtra("value", "splash");
                        startActivity(intent);
                        AppPreferences.putBoolean("first_time", true);
                    } else {
                        Intent intent = new Intent(SplashScreenActivity.this, MainActivity.class);
                        intent.putExtra("value", "splash");
                        startActivity(intent);
                    }
                    SplashScreenActivity.this.finish();
                }
            } else {
                AppHelper.onPermissionDenied(this, "android.permission.WRITE_EXTERNAL_STORAGE");
                AppHelper.onPermissionDenied(this, "android.permission.READ_EXTERNAL_STORAGE");
            }

        }

    }
}
