/*
 * Starts the status viewer through MainActivityWATest.start() over status folders set up fresh for
 * each test, then inspects the VideosFragment list on each ViewPager page. The first test checks
 * the listing rules: files from both the plain and media folders, zero-length files dropped, .mp4
 * files flagged as video with their play icon shown, and the empty view when a tab has nothing.
 * The second opens a video row twice in each tab and checks the player dialog holds one
 * MediaController, then rebinds that row to the image item to check a recycled row hides both play
 * icons.
 */
package app.video.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.MediaController;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import app.model2.Setting;
import app.storage.StatusDirs;
import download.video.downloader.free.R;
import download.video.downloader.free.WAStatus.MainActivityWA;
import download.video.downloader.free.TestSupport;
import download.video.downloader.free.WAStatus.MainActivityWATest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Which status files the tabs list: both folders, non-empty files only, .mp4 as video; else the empty state. */
@RunWith(RobolectricTestRunner.class)
public class VideosFragmentTest {

    @Before
    public void useStatusRoot() {
        TestSupport.useStatusRoot();
    }

    @After
    public void removeStatusRoot() {
        TestSupport.removeStatusRoot();
    }

    @Test
    public void listsNonEmptyFilesOfBothFoldersAndShowsEmptyState() throws Exception {
        MainActivityWATest.write(StatusDirs.whatsAppStatusDir, "x.jpg", "image");
        // A zero-length .mp4, which must not be listed.
        new File(StatusDirs.whatsAppStatusDir, "empty.mp4").createNewFile();
        MainActivityWATest.write(StatusDirs.whatsAppMediaStatusDir, "y.mp4", "video");
        MainActivityWA activity = MainActivityWATest.start();

        View page = activity.viewPager.getChildAt(0);
        VideosFragment fragment = (VideosFragment) activity.getSupportFragmentManager().getFragments().get(0);
        // Two items from two folders: the image from the plain folder, then the video from the
        // media folder.
        assertEquals(2, fragment.videos.size());
        Setting image = fragment.videos.get(0);
        Setting video = fragment.videos.get(1);
        assertEquals("x.jpg", image.name);
        assertFalse(image.isVideo);
        assertEquals(new File(StatusDirs.whatsAppMediaStatusDir, "y.mp4").getPath(), video.path);
        assertTrue(video.isVideo);
        RecyclerView list = page.findViewById(R.id.recyclerViewVideo);
        // Row 0 holds the image and hides its play icon; row 1 holds the video and shows it.
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.iv_play).getVisibility());
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.iv_play).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.emptyView).getVisibility());

        // No business files were written, so the second tab lists nothing and shows its empty
        // view.
        View business = activity.viewPager.getChildAt(1);
        assertEquals(0, ((RecyclerView) business.findViewById(R.id.recyclerViewVideo)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, business.findViewById(R.id.emptyView).getVisibility());
    }

    /** Both tabs: a video opened twice keeps one controller; a row that showed a video hides its play icons for an image. */
    @Test
    public void reopenedVideoHasOneControllerAndRecycledRowsHidePlayIcons() throws Exception {
        MainActivityWATest.write(StatusDirs.whatsAppStatusDir, "x.jpg", "image");
        MainActivityWATest.write(StatusDirs.whatsAppMediaStatusDir, "y.mp4", "video");
        MainActivityWATest.write(StatusDirs.whatsAppBusinessStatusDir, "b.jpg", "image");
        MainActivityWATest.write(StatusDirs.whatsAppBusinessMediaStatusDir, "c.mp4", "video");
        MainActivityWA activity = MainActivityWATest.start();
        // Tab 0 is the plain tab and tab 1 the business one; in each, row 1 is the video because
        // the image sorts first.
        for (int tab = 0; tab < 2; tab++) {
            RecyclerView list = activity.viewPager.getChildAt(tab).findViewById(R.id.recyclerViewVideo);
            View video = list.getChildAt(1);
            video.performClick();
            // A second open of the same video must not add a second controller to the player
            // frame.
            video.performClick();
            ViewGroup frame = ShadowDialog.getLatestDialog().findViewById(R.id.videoViewWrapper);
            int controllers = 0;
            // Counts the MediaController children of the latest dialog's video frame; exactly one
            // must remain.
            for (int i = 0; i < frame.getChildCount(); i++) {
                if (frame.getChildAt(i) instanceof MediaController) controllers++;
            }
            assertEquals(1, controllers);

            RecyclerView.ViewHolder holder = list.getChildViewHolder(video);
            ((RecyclerView.Adapter) list.getAdapter()).bindViewHolder(holder, 0);
            assertEquals(View.GONE, video.findViewById(R.id.iv_play).getVisibility());
            assertEquals(View.GONE, video.findViewById(R.id.iv_play_2).getVisibility());
        }
    }
}
