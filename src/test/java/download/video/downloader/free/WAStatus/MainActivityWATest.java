/*
 * Tests the status saver screen using real files in Robolectric's external storage. Status files
 * are written into the folders fixed by StatusDirs, the screen is started, and cells are clicked
 * to preview, download and share, followed by a tab switch. The @Before and @After methods move
 * storage to the status root and wipe it, so each test starts with empty folders. start and write
 * are public static helpers. The second test checks how permission results are handled by request
 * code.
 */
package download.video.downloader.free.WAStatus;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import app.storage.StatusDirs;
import download.video.downloader.free.R;
import download.video.downloader.free.TestSupport;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The WhatsApp status saver as the home tile opens it: list, preview, download, share. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityWATest {

    /** Starts the screen the way the home tile does, with the status tasks run inline. */
    public static MainActivityWA start() {
        // Granting first means the screen lists statuses at once instead of requesting permission.
        TestSupport.grantStorage();
        // AsyncTask bodies then run on the calling thread during setup, and the idle below runs
        // the work they posted, so the lists are filled before start returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        MainActivityWA activity = Robolectric.buildActivity(MainActivityWA.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivityWA.class)).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /**
     * Creates the folder if it is missing, overwrites any file with the same name, and returns the
     * exact bytes written so the saved copy can be compared.
     */
    public static byte[] write(File dir, String name, String text) throws IOException {
        dir.mkdirs();
        byte[] bytes = text.getBytes("UTF-8");
        try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
            out.write(bytes);
        }
        return bytes;
    }

    @Before
    public void useStatusRoot() {
        TestSupport.useStatusRoot();
    }

    @After
    public void removeStatusRoot() {
        // Wiping storage after each test keeps status and download files out of the next test.
        TestSupport.removeStatusRoot();
    }

    @Test
    public void listsPreviewsDownloadsAndSharesStatuses() throws Exception {
        // One video goes in the first tab's folder and one image in the second's, so each list is
        // expected to hold exactly one item.
        byte[] video = write(StatusDirs.whatsAppStatusDir, "a.mp4", "video-bytes");
        write(StatusDirs.whatsAppBusinessStatusDir, "b.jpg", "image-bytes");
        MainActivityWA activity = start();

        // Child 0 of the pager is taken to be the first tab's page.
        RecyclerView list = activity.viewPager.getChildAt(0).findViewById(R.id.recyclerViewVideo);
        assertEquals(1, list.getAdapter().getItemCount());
        View cell = list.getChildAt(0);
        cell.performClick();
        Dialog preview = ShadowDialog.getLatestDialog();
        assertTrue(preview.isShowing());
        // A video cell opens a preview that holds the video view; the image in the other tab shows
        // img instead.
        assertNotNull(preview.findViewById(R.id.video_full));

        cell.findViewById(R.id.con_download).performClick();
        // Four seconds of looper time let the delayed copy and its toast run.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        // The copy keeps the original file name under the public Downloads folder and must match
        // byte for byte.
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "VideoDownload/a.mp4");
        assertArrayEquals(video, Files.readAllBytes(saved.toPath()));
        assertEquals("Status Download Successfully", ShadowToast.getTextOfLatestToast());
        // A second download of the same name only shows a toast; the file is not copied again.
        cell.findViewById(R.id.con_download).performClick();
        assertEquals("File already exist", ShadowToast.getTextOfLatestToast());

        cell.findViewById(R.id.con_share).performClick();
        // Sharing starts a chooser that wraps the send intent in EXTRA_INTENT; its stream is a
        // provider content URI for the status file.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Uri uri = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://download.video.downloader.free.provider/external/WhatsApp/Media/.Statuses/a.mp4", uri.toString());

        ((TabLayout) activity.findViewById(R.id.tabLayout)).getTabAt(1).select();
        // The idle lets the tab selection move the pager before the checks.
        ShadowLooper.idleMainLooper();
        assertEquals(1, activity.viewPager.getCurrentItem());
        RecyclerView business = activity.viewPager.getChildAt(1).findViewById(R.id.recyclerViewVideo);
        assertEquals(1, business.getAdapter().getItemCount());
        business.getChildAt(0).performClick();
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.img));
        business.getChildAt(0).findViewById(R.id.con_download).performClick();
        // The image copy needs two seconds and lands next to the video in the same folder.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(new File(saved.getParentFile(), "b.jpg").exists());
    }

    @Test
    public void grantedPermissionResultRestartsTheScreenOthersAreIgnored() {
        MainActivityWA activity = start();
        int[] granted = {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED};
        // Request code 1 is not handled by the screen, so nothing is started.
        activity.onRequestPermissionsResult(1, MainActivityWA.storagePermissions, granted);
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Code 1234 with every permission granted finishes the screen and starts it again.
        activity.onRequestPermissionsResult(1234, MainActivityWA.storagePermissions, granted);
        assertTrue(activity.isFinishing());
        assertEquals(MainActivityWA.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Denied: the app's data stays.
        MainActivityWA denied = start();
        // Permissions are denied in the application as well, so any later check agrees with the
        // denied result.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(MainActivityWA.storagePermissions);
        denied.onRequestPermissionsResult(1234, MainActivityWA.storagePermissions, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertFalse(shadowOf((ActivityManager) denied.getSystemService(Context.ACTIVITY_SERVICE)).isApplicationUserDataCleared());
    }
}
