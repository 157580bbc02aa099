/*
 * Checks how VideoListAdapter copies and shares files from the business status folders. Each test
 * runs between TestSupport.useStatusRoot and removeStatusRoot, so the StatusDirs folders are set
 * up before it and removed after it. adapter() wraps one file in a one-item Setting list, so
 * position 0 always means that file. Sharing is driven through ShareClickListener directly, with a
 * bare LinearLayout as the clicked view.
 */
package app.video.adapter;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.TimeUnit;
import java.util.ArrayList;

import app.model2.Setting;
import app.storage.StatusDirs;
import download.video.downloader.free.TestSupport;
import download.video.downloader.free.WAStatus.MainActivityWATest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The Business tab's copy and share rules. */
@RunWith(RobolectricTestRunner.class)
public class VideoListAdapterTest {

    @Before
    public void useStatusRoot() {
        TestSupport.useStatusRoot();
    }

    @After
    public void removeStatusRoot() {
        TestSupport.removeStatusRoot();
    }

    private static VideoListAdapter adapter(Activity activity, File file) {
        // Only path and name are filled in, taken from the file.
        Setting item = new Setting();
        item.path = file.getPath();
        item.name = file.getName();
        ArrayList<Setting> items = new ArrayList<>();
        items.add(item);
        return new VideoListAdapter(activity, items);
    }

    @Test
    public void copyOfAVanishedStatusReportsAndWritesNothing() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The file is never created, so the copy's source does not exist.
        File gone = new File(StatusDirs.whatsAppBusinessStatusDir, "gone.jpg");
        File target = new File(activity.getCacheDir(), "out");
        // Arguments are the adapter, the source folder, the source path and the target folder with
        // a trailing slash.
        VideoListAdapter.copyVideoFile(adapter(activity, gone), StatusDirs.whatsAppBusinessStatusDir.getPath(), gone.getPath(), target.getPath() + "/");
        assertEquals("File already exist", ShadowToast.getTextOfLatestToast());
        // The missing source is reported with the "File already exist" toast, and nothing is
        // written to the target.
        assertFalse(new File(target, "gone.jpg").exists());
    }

    @Test
    public void shareGrantsReadAndIgnoresASecondTapWithinOneSecond() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MainActivityWATest.write(StatusDirs.whatsAppBusinessMediaStatusDir, "c.mp4", "video");
        VideoListAdapter adapter = adapter(activity, new File(StatusDirs.whatsAppBusinessMediaStatusDir, "c.mp4"));
        // Two seconds on the clock so the first click is past the guard.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        ShareClickListener share = new ShareClickListener(adapter, 0);
        LinearLayout button = new LinearLayout(activity);

        share.onClick(button);
        Intent sent = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // Masking isolates the read-grant bit from any other flags on the send Intent.
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, sent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);
        assertEquals("video/*", sent.getType());
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        share.onClick(button);
        // 500 ms after the first click is inside the one-second guard, so nothing starts.
        assertNull(shadowOf(activity).getNextStartedActivity());
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        share.onClick(button);
        // 500 + 600 = 1100 ms since the first start is past the guard, so a share starts again.
        assertNotNull(shadowOf(activity).getNextStartedActivity());
    }
}
