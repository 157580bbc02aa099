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
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import download.video.downloader.free.MyApplication;
import download.video.downloader.free.R;

import app.ads.config.AdUnitLoader;
import app.ads.config.ConnectionUtils;
import app.ads.config.UpdateDialogTask;
import app.ui.listeners.DialogYesListener;
import app.ui.listeners.DismissAndFinishListener;

import shared.tools.generated.support.ViewUtils;
import j.f.b.c.a.o_2;
import j.f.b.c.n.d;
import j.f.b.c.n.e;
import j.f.e.a0.j_2;
import j.f.e.a0.q_2;
import j.f.e.a0.r.m_2;
import j.f.e.g;
import shared.helpers.common.AppHelper;
import shared.ads.manager.NavigationInterceptor;
import shared.ads.manager.NativeAdLoader;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Splash screen that fetches remote config and prepares ads while online, then asks for storage
 * permission and routes to HintActivity on first launch or MainActivity afterwards.
 */
public class SplashScreenActivity extends Activity {

    public Context context;
    public static final int startIndex = 0;
    public Animation buttonPressAnimation;
    public LottieAnimationView loaderAnimation;
    public ConstraintLayout parentView;
    public CardView cardStart;
    public boolean exitPending = false;
    public NavigationInterceptor adManager;

    public SplashScreenActivity() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        context = this;
        g.e(SplashScreenActivity.this);
        cardStart = (CardView) findViewById(R.id.card_start);
        loaderAnimation = (LottieAnimationView) findViewById(R.id.loader_lottie);
        parentView = (ConstraintLayout) findViewById(R.id.con_parent_view);

        buttonPressAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_btn_press);
        // Repeats forever, so the start card keeps pulsing until the activity leaves.
        buttonPressAnimation.setRepeatCount(Animation.INFINITE);

        // Remote config is fetched only when a network is present at creation; when offline the
        // start card stays hidden and only the retry dialog can restart the flow.
        if (ConnectionUtils.isNetworkAvailable(SplashScreenActivity.this)) {
            fetchRemoteConfig();

        } else {
            cardStart.setVisibility(View.GONE);
            showNoInternetDialog(this);
        }
        // After 5000 ms the loader is hidden and the card shown only if still online; the press
        // animation starts either way, even on a hidden card.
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
                // Entry is gated on the write permission alone; a granted read permission by
                // itself does nothing.
                if (i.i.c.a.a(SplashScreenActivity.this, "android.permission.WRITE_EXTERNAL_STORAGE") == 0) {
                    // adManager is created only in checkForUpdate; until then the click navigates
                    // directly instead of waiting for the interstitial.
                    if (adManager != null) {
                        adManager.showInterstitial();
                    } else {
                        Log.e("huhuhuhuhu", "onClick: fail");
                        // Routing is keyed on "first_time": HintActivity while it is false,
                        // MainActivity once it has been passed true. The same branch is repeated
                        // in NavigateAfterAdCallback and onRequestPermissionsResult, so keep all
                        // three in step.
                        if (!o_2.l("first_time", false)) {
                            Intent intent = new Intent(SplashScreenActivity.this, HintActivity.class);
                            intent.putExtra("value", "splash");
                            startActivity(intent);
                            o_2.p("first_time", true);
                        } else {
                            Intent intent = new Intent(SplashScreenActivity.this, MainActivity.class);
                            intent.putExtra("value", "splash");
                            startActivity(intent);
                        }
                        // Finishing here keeps back navigation from returning to the splash
                        // screen.
                        SplashScreenActivity.this.finish();
                    }
                } else if (i.i.c.a.a(SplashScreenActivity.this, "android.permission.READ_EXTERNAL_STORAGE") == 0) {
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                    // The explanation dialog is used only when both permissions want a rationale;
                    // otherwise the request is made directly.
                    if (AppHelper.shouldShowRationale(SplashScreenActivity.this, "android.permission.WRITE_EXTERNAL_STORAGE")
                            && AppHelper.shouldShowRationale(SplashScreenActivity.this, "android.permission.READ_EXTERNAL_STORAGE")) {

                        // Show a dialog to inform the user why the permissions are required
                        showPermissionDialog();
                    } else {

                        // Request code 1000 must match the check in onRequestPermissionsResult.
                        i.i.b.a.d(SplashScreenActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE}, 1000);

                    }
                }
            }
        });

    }

    /**
     * Runs after the splash interstitial has been handled and performs the same first-launch
     * routing as the click handler, then finishes the splash screen.
     */
    public class NavigateAfterAdCallback implements NavigationInterceptor.Callback {
        NavigateAfterAdCallback() {
        }

        @Override
        public void onComplete() {
            if (!o_2.l("first_time", false)) {
                Intent intent = new Intent(SplashScreenActivity.this, HintActivity.class);
                intent.putExtra("value", "splash");
                startActivity(intent);
                o_2.p("first_time", true);
            } else {
                Intent intent = new Intent(SplashScreenActivity.this, MainActivity.class);
                intent.putExtra("value", "splash");
                startActivity(intent);
            }
            finish();
        }
    }

    private void showPermissionDialog() {
        final Dialog dialog = new Dialog(this.context);
        dialog.setContentView(R.layout.custom_dialog_permission);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((WindowManager) this.context.getSystemService(WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displayMetrics);
        // Dialog width is 85% of the screen, e.g. 1080 px gives 918 px; -2 is the value of
        // ViewGroup.LayoutParams.WRAP_CONTENT, so the height follows the content.
        int width = (int) (displayMetrics.widthPixels * 0.85d);
        ViewUtils.applyDialogWindow(dialog.getWindow(), width, -2, dialog, android.R.color.transparent);
        TextView tv_no = (TextView) dialog.findViewById(R.id.tv_no);
        TextView tv_yes = (TextView) dialog.findViewById(R.id.tv_yes);
        tv_no.setOnClickListener(new DismissAndFinishListener(this, dialog));

        tv_yes.setOnClickListener(new DialogYesListener(this, dialog));
        dialog.show();
    }

    /**
     * Creates adManager, which switches the start button from direct navigation to the
     * interstitial path, then checks the stored update data.
     */
    public void checkForUpdate() {
        Log.e("bffysbd", "checkForUpdate: ");
        adManager = new NavigationInterceptor(SplashScreenActivity.this);
        adManager.loadInterstitial(AdUnitLoader.splashInterstitialShowType, AdUnitLoader.splashInterstitialGoogleId, AdUnitLoader.splashInterstitialFacebookId, false, new NavigateAfterAdCallback());
        loadAds();
        String updateMessage = "";
        String redirectLink = "";
        try {
            String updateData = o_2.m("updateAppData", "");
            JSONObject jsonObject = new JSONObject(updateData);
            int version = jsonObject.getInt("version");
            updateMessage = jsonObject.getString("update_message");
            redirectLink = jsonObject.getString("redirect_link");
            // Only a stored version above 5 shows the update dialog, e.g. 6 does and 5 does not.
            if (5 < version) {
                runOnUiThread(new UpdateDialogTask(this, updateMessage, redirectLink));
            } else {
                AppHelper.skipUpdate(this, false);
            }
        } catch (JSONException e) {
            Log.i("TAG1", ViewUtils.newBuilder("showUpdateAppDialog: ").append(e.getLocalizedMessage()).toString());
            e.printStackTrace();
            AppHelper.skipUpdate(this, false);
        }
    }

    public final void fetchRemoteConfig() {
        g firebaseApp = g.b();
        firebaseApp.a();
        final j_2 instance = firebaseApp.d.a(q_2.class).b("firebase");
        j.f.e.a0.o_2.b settingsBuilder = new j.f.e.a0.o_2.b();
        settingsBuilder.a(0L);
        j.f.e.a0.o_2 settings = new j.f.e.a0.o_2(settingsBuilder, null);
        j.f.b.c.c.a.c(instance.b_3, new j.f.e.a0.a(instance, settings));
        instance.a().b(this, new d<Boolean>() {
            @Override
            public void a(j.f.b.c.n.i_2<Boolean> task) {
                if (task.p()) {
                    instance.a();
                }

                // The key is looked up in one source and then a fallback; when neither has it, an
                // empty value is used.
                m_2 parameterHandler = instance.g;
                String first_video_downloader = m_2.d(parameterHandler.c, "all_video_downloader");
                if (first_video_downloader != null) {
                    parameterHandler.a("all_video_downloader", m_2.b(parameterHandler.c));
                } else {
                    first_video_downloader = m_2.d(parameterHandler.d, "all_video_downloader");
                    if (first_video_downloader == null) {
                        m_2.e("all_video_downloader", "String");
                        first_video_downloader = "";
                    }
                }

                Log.e("uhfuswh", "onComplete: " + first_video_downloader);
                try {
                    JSONObject jsonObject = new JSONObject(first_video_downloader);
                    if (jsonObject.has("update_app")) {
                        // Each absent key is stored as empty so values saved on an earlier launch
                        // are overwritten.
                        o_2.q("updateAppData", jsonObject.getString("update_app"));
                    } else {
                        o_2.q("updateAppData", "");
                    }
                    if (jsonObject.has("ads_data")) {
                        o_2.q("adsData", jsonObject.getString("ads_data"));
                    } else {
                        o_2.q("adsData", "");
                    }
                    if (jsonObject.has("privacy_policy")) {
                        o_2.q("privacyPolicy", jsonObject.getString("privacy_policy"));
                    } else {
                        o_2.q("privacyPolicy", "");
                    }
                    if (jsonObject.has("terms_and_conditions")) {
                        o_2.q("termsAndCondition", jsonObject.getString("terms_and_conditions"));
                    } else {
                        o_2.q("termsAndCondition", "");
                    }
                    // Success, parse failure and fetch failure all end in loadAdUnits, so ad units
                    // load even without remote config.
                    AdUnitLoader.loadAdUnits(SplashScreenActivity.this, true);
                } catch (JSONException e) {
                    e.printStackTrace();
                    AdUnitLoader.loadAdUnits(SplashScreenActivity.this, true);
                }
            }
        })
                .c(this, new e() {
                    @Override
                    public void c(Exception exc) {
                        System.out.println(exc.getMessage());
                        AdUnitLoader.loadAdUnits(SplashScreenActivity.this, true);
                    }
                });

    }


    /**
     * Load results are ignored; the ads are left in the shared MyApplication collections for later
     * screens.
     */
    public final void loadAds() {
        NativeAdLoader.loadGoogleAd(this, AdUnitLoader.nativeHomeGoogleId, MyApplication.cachedObjects, new NativeAdLoader.LoadListener() {
            @Override
            public void onResult(boolean z) {
            }
        });
        NativeAdLoader.loadFacebookAd(this, AdUnitLoader.nativeHomeFacebookId, MyApplication.pendingObjects, new NativeAdLoader.LoadListener() {
            @Override
            public void onResult(boolean z) {
            }
        });
    }

    public void showNoInternetDialog(Context context) {

        cardStart.setVisibility(View.GONE);
        // A dialog is not shown for an activity that is finishing, since its window may already be
        // gone.
        if (!isFinishing()) {

            final Dialog dialog = new Dialog(context, R.style.ThemeWithCorners);
            dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationTransition;
            dialog.setContentView(R.layout.no_internet_dialog);
            // Not cancelable, so the retry button is the only way out.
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
                    // Retry waits 1000 ms before rechecking; if still offline, a new dialog is
                    // shown, so the loop continues until a connection appears.
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            if (ConnectionUtils.isNetworkAvailable(context)) {
                                loaderAnimation.setVisibility(View.VISIBLE);
                                if (ConnectionUtils.isNetworkAvailable(SplashScreenActivity.this)) {

                                    cardStart.setVisibility(View.VISIBLE);
                                    loaderAnimation.setVisibility(View.GONE);
                                    // Ad units, remote config and native ads are all reloaded here
                                    // because onCreate skipped them while offline.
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
        // A second back press within 2000 ms of the first kills the process; the first press only
        // arms the flag and shows the toast.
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
        // Runs on every focus change, gained or lost, so the same visibility value is set again
        // each time.
        getWindow().getDecorView().setSystemUiVisibility(5894);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (1000 == requestCode) {
            // Only the first result, the write permission, is checked; an empty result array, as
            // from a cancelled request, counts as denied.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permissions granted, proceed with further actions

                if (adManager != null) {
                    adManager.showInterstitial();
                } else {
                    if (!o_2.l("first_time", false)) {
                        Intent intent = new Intent(SplashScreenActivity.this, HintActivity.class);
                        intent.putExtra("value", "splash");
                        startActivity(intent);
                        o_2.p("first_time", true);
                    } else {
                        Intent intent = new Intent(SplashScreenActivity.this, MainActivity.class);
                        intent.putExtra("value", "splash");
                        startActivity(intent);
                    }
                    SplashScreenActivity.this.finish();
                }
            } else {
                // On denial both permissions are reported, whichever was refused.
                AppHelper.onPermissionDenied(this, "android.permission.WRITE_EXTERNAL_STORAGE");
                AppHelper.onPermissionDenied(this, "android.permission.READ_EXTERNAL_STORAGE");
            }

        }

    }
}
