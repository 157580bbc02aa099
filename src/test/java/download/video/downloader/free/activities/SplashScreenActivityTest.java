/*
 * Tests the splash screen against a local HTTP server that serves config JSON, reached through the
 * "firebase.remoteconfig.url" system property. serve() builds the body and starts the server.
 * launch() builds a splash, and settle() waits for the config fetch threads and runs what they
 * post, so the assertions see stored values. The tests cover storing the config, hints on first
 * start and main after, the permission flow, offline retry, exiting with back twice, and the
 * update dialog. tearDown clears the property, waits for any fetch still running and stops the
 * server.
 */
package download.video.downloader.free.activities;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Process;
import android.view.View;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.*;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.TimeUnit;

import app.ads.config.AdUnitLoader;
import app.storage.AppPreferences;
import download.video.downloader.free.R;
import download.video.downloader.free.TestSupport;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {
    /**
     * Null in tests that serve nothing, which tearDown checks before stopping it.
     */
    private HttpServer server;
    /**
     * Read on every request, so reassigning it changes the next response without restarting the
     * server.
     */
    private String config;

    @After
    public void tearDown() throws Exception {
        // The property is process-wide, so it is cleared to keep later tests from fetching from a
        // stopped server.
        System.clearProperty("firebase.remoteconfig.url");
        // Fetch threads still running are joined before the server goes away.
        settle();
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void startStoresTheConfigThenOpensHintsOnceAndMainAfter() throws Exception {
        // Version 5 brings no update dialog; the ads entry and the two links are what this test
        // checks as stored.
        serve(update(5, "x") + ",\"ads_data\":[{\"placement_name\":\"Interstitial_Splash_Start_Click\",\"show\":\"Facebook\"}],"
                + "\"privacy_policy\":\"https://p.example\",\"terms_and_conditions\":\"https://t.example\"");
        TestSupport.online();
        TestSupport.grantStorage();
        SplashScreenActivity splash = launch();
        assertEquals("https://p.example", AppPreferences.getString("privacyPolicy", ""));
        assertEquals("https://t.example", AppPreferences.getString("termsAndCondition", ""));
        assertEquals("Facebook", AdUnitLoader.splashInterstitialShowType);
        assertNull(ShadowDialog.getLatestDialog());
        // The start card stays hidden until five seconds of looper time have passed.
        assertEquals(View.GONE, splash.cardStart.getVisibility());
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, splash.cardStart.getVisibility());

        splash.cardStart.performClick();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HintActivity.class.getName(), next.getComponent().getClassName());
        // The first start opens the hints with "splash", and the second launch goes straight to
        // main.
        assertEquals("splash", next.getStringExtra("value"));
        assertTrue(splash.isFinishing());

        SplashScreenActivity again = launch();
        again.cardStart.performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void permissionIsAskedWithOrWithoutRationaleAndDenialReported() throws Exception {
        TestSupport.online();
        SplashScreenActivity splash = launch();
        ShadowActivity shadow = shadowOf(splash);
        splash.cardStart.performClick();
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        // 1000 is the splash's request code; -1 is PERMISSION_DENIED and 0 is PERMISSION_GRANTED.
        assertEquals(1000, request.requestCode);
        splash.onRequestPermissionsResult(1000, request.requestedPermissions, new int[]{-1, -1});
        assertEquals("READ_EXTERNAL_STORAGE permission is needed", ShadowToast.getTextOfLatestToast());

        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        // With a rationale flagged, the click shows a dialog first, and "yes" sends a new request.
        pm.setShouldShowRequestPermissionRationale(WRITE_EXTERNAL_STORAGE, true);
        pm.setShouldShowRequestPermissionRationale(READ_EXTERNAL_STORAGE, true);
        splash.cardStart.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes).performClick();
        assertNotSame(request, shadow.getLastRequestedPermission());
        splash.onRequestPermissionsResult(1000, request.requestedPermissions, new int[]{0, 0});
        // A granted result sets "first_time" to true.
        assertTrue(AppPreferences.getBoolean("first_time", false));

        SplashScreenActivity other = launch();
        other.cardStart.performClick();
        // "No" on the rationale dialog finishes the splash.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_no).performClick();
        assertTrue(other.isFinishing());
    }

    @Test
    public void offlineRetryChecksAgainAndBackTwiceExits() throws Exception {
        // Connecting first and then disconnecting keeps the network type names set by online().
        setConnected(false);
        SplashScreenActivity splash = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btnretry).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Retrying while still offline shows a new dialog after a second, and the card stays
        // hidden.
        assertNotSame(dialog, ShadowDialog.getLatestDialog());
        assertEquals(View.GONE, splash.cardStart.getVisibility());

        // Cleared so that the retry's own result can be seen; with no config served here, it
        // becomes "Google".
        AdUnitLoader.splashInterstitialShowType = "";
        setConnected(true);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnretry).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        settle();
        assertEquals(View.VISIBLE, splash.cardStart.getVisibility());
        assertEquals("Google", AdUnitLoader.splashInterstitialShowType);

        splash.onBackPressed();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        // After two seconds the first back has expired, so the next back only warns again and the
        // third, close behind it, kills the process.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        splash.onBackPressed();
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        splash.onBackPressed();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void updateAboveFiveOpensTheLinkOrTheStore() throws Exception {
        TestSupport.online();
        serve(update(6, "example.com/app"));
        SplashScreenActivity splash = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("New version", ((TextView) dialog.findViewById(R.id.txtDescription)).getText().toString());
        dialog.findViewById(R.id.btnupdate).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(Uri.parse("http://example.com/app"), shadowOf(splash).getNextStartedActivity().getData());

        String pkg = splash.getPackageName();
        // When the link equals the package name, the store intent is opened; registering a
        // resolver for the market URI lets it resolve.
        config = "{\"all_video_downloader\":{" + update(6, pkg) + "}}";
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg));
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        shadowOf(splash.getPackageManager()).addResolveInfoForIntent(market, store);
        SplashScreenActivity again = launch();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnupdate).performClick();
        assertEquals(market.getData(), shadowOf(again).getNextStartedActivity().getData());

        // a failed fetch shows the stored update once
        System.clearProperty("firebase.remoteconfig.url");
        // Counting before the launch means exactly one new dialog belongs to this launch.
        int shown = ShadowDialog.getShownDialogs().size();
        launch();
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
    }

    /**
     * Returns an "update_app" member without braces, for embedding in the served object; link is
     * inserted unescaped.
     */
    private static String update(int version, String link) {
        return "\"update_app\":{\"version\":" + version + ",\"update_message\":\"New version\",\"redirect_link\":\"" + link + "\"}";
    }

    private void serve(String values) throws Exception {
        config = "{\"all_video_downloader\":{" + values + "}}";
        // Port 0 picks any free port on loopback, and the real port is read back below.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // Every path gets a 200 with the current config and an exact content length.
        server.createContext("/", exchange -> {
            byte[] out = config.getBytes("UTF-8");
            exchange.sendResponseHeaders(200, out.length);
            exchange.getResponseBody().write(out);
            exchange.close();
        });
        server.start();
        System.setProperty("firebase.remoteconfig.url", "http://" + InetAddress.getLoopbackAddress().getHostAddress()
                + ":" + server.getAddress().getPort() + "/config");
    }

    private static SplashScreenActivity launch() throws InterruptedException {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        settle();
        return splash;
    }

    /** Waits for the Remote Config fetch threads and runs what they post. */
    private static void settle() throws InterruptedException {
        // Two rounds, because work posted after the first join may start another fetch; threads
        // are matched by name, and each join waits at most ten seconds.
        for (int round = 0; round < 2; round++) {
            for (Thread thread : Thread.getAllStackTraces().keySet()) {
                if (thread.getName().startsWith("FirebaseRemoteConfig")) {
                    thread.join(10000);
                }
            }
            ShadowLooper.idleMainLooper();
        }
    }

    private static void setConnected(boolean connected) {
        // online() runs even when going offline, so the type names are set before the status is
        // flipped.
        TestSupport.online();
        if (!connected) {
            TestSupport.offline();
        }
    }
}
