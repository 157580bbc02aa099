/*
 * Static helpers for Robolectric tests that change process-wide test state: the connectivity
 * manager's networks, the application's granted permissions, the queue of started intents and
 * external storage. online, offline and grantStorage must run before an activity is built, because
 * they change what the activity sees when it checks. startNext and texts read the result after a
 * screen has acted. useStatusRoot and removeStatusRoot wrap a test that writes status files.
 */
package download.video.downloader.free;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.storage.StatusDirs;

import static org.robolectric.Shadows.shadowOf;

/** Test helpers: network state, storage permission, the next started screen and visible texts. */
public final class TestSupport {

    private TestSupport() {
    }

    /** Names and connects Robolectric's networks, as ConnectionUtils looks for them by type name. */
    public static void online() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        for (NetworkInfo info : cm.getAllNetworkInfo()) {
            // Every network that is not TYPE_WIFI gets the name "MOBILE", including any other
            // type.
            ReflectionHelpers.setField(info, "mTypeName", info.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE");
            shadowOf(info).setConnectionStatus(NetworkInfo.State.CONNECTED);
        }
    }

    /**
     * Only marks each network disconnected; type names set by an earlier online() call stay as
     * they are.
     */
    public static void offline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        for (NetworkInfo info : cm.getAllNetworkInfo()) {
            shadowOf(info).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
        }
    }

    /**
     * Granting at the application level makes permission checks report granted, so a screen does
     * not request them.
     */
    public static void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** Starts the screen that the activity last asked for and returns it, resumed. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T startNext(Activity from) {
        // This takes the intent off the queue, so a second call for the same start finds nothing
        // and throws.
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            throw new AssertionError("no screen was started from " + from.getClass().getSimpleName());
        }
        try {
            // The cast is unchecked: T is whatever type the caller assigns to, and a mismatch
            // shows up as a ClassCastException at the call site.
            Class<T> type = (Class<T>) Class.forName(next.getComponent().getClassName());
            // The started intent is passed in, so its extras reach the new screen; the idle then
            // runs what its setup posted.
            ActivityController<T> controller = Robolectric.buildActivity(type, next).setup();
            ShadowLooper.idleMainLooper();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The texts of the shown TextViews below the view, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // isShown is false when the view or any ancestor is not visible, so a hidden view cuts off
        // its whole subtree.
        if (!view.isShown()) {
            return;
        }
        // TextView subclasses such as buttons count too, and empty texts are skipped.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        // Depth-first, parent before children, so the list follows layout order.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /**
     * StatusDirs fixes its folders at class load, maybe on an earlier test's external storage:
     * point this test's storage at that root.
     */
    public static void useStatusRoot() {
        // Climbs three levels from the status folder to the root that contains it; for example,
        // root/a/b/c becomes root.
        File root = StatusDirs.whatsAppStatusDir.getParentFile().getParentFile().getParentFile();
        // The root is created before storage is pointed at it, so it exists for the test.
        root.mkdirs();
        ShadowEnvironment.setExternalStorageDirectory(root.toPath());
    }

    public static void removeStatusRoot() {
        // Deletes the whole external storage tree, including the root itself.
        delete(Environment.getExternalStorageDirectory());
    }

    private static void delete(File file) {
        // listFiles returns null for a plain file, which ends the recursion; children go first
        // because a non-empty directory cannot be deleted, and the result of delete is ignored.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
