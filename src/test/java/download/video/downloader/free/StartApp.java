/*
 * Runs the app from its launcher screen and prints what a user would see. It asserts nothing, so
 * it passes whenever no step throws. It goes online, builds the splash, lets its timed work run
 * and prints it. Then it taps the start card, answers any storage request as granted, and prints
 * the screen that the tap started.
 */
package download.video.downloader.free;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.pm.PackageManager;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import download.video.downloader.free.activities.SplashScreenActivity;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command: launches the launcher activity under Robolectric, prints what it
 * shows, taps the start card as a user would (allowing storage access when asked) and prints the
 * next screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        // Networks are marked connected before the splash is built, so its connectivity check
        // takes the online path.
        TestSupport.online();
        Activity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // Five seconds of main-looper time let the splash's delayed work run before anything is
        // printed.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        show(splash);

        splash.findViewById(R.id.card_start).performClick();
        ShadowActivity shadow = shadowOf(splash);
        // This is null when the tap asked for no permission, and then the result step is skipped.
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        if (request != null) {
            System.out.println("-> storage permission asked for: allowed");
            Application app = RuntimeEnvironment.getApplication();
            // Permissions are granted in the application first, so later checks agree with the
            // result passed below, which Robolectric does not send by itself.
            shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
            splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                    new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        }
        // Runs what the tap or the result posted; startNext then throws an AssertionError if no
        // screen was started.
        ShadowLooper.idleMainLooper();
        show(TestSupport.startNext(splash));
    }

    private static void show(Activity activity) {
        System.out.println("== " + activity.getClass().getName());
        for (String text : TestSupport.texts(activity.getWindow().getDecorView())) {
            System.out.println("   " + text);
        }
        // The latest dialog may be an old, dismissed one, so it is printed only while it is still
        // showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("   [dialog] " + String.join(" | ", TestSupport.texts(dialog.getWindow().getDecorView())));
        }
    }
}
