/*
 * Drives the Downloads screen under Robolectric with a fake media provider. Real files are created
 * under the public Downloads folder and registered as rows of Media; the fragments query them, and
 * the tests read back the rendered rows, started intents, dialogs and toasts. Shared helpers
 * create files, lay out lists so their rows are bound, and open a row's option sheet. The tests
 * cover listing and opening from MainActivity, then empty state, refresh and delete all from
 * DownloadActivity, and finally delete all stopping at a path it cannot remove. Many steps idle
 * the main looper for set times so delayed work runs.
 */
package app.ui.home;

import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import download.video.downloader.free.R;
import download.video.downloader.free.TestSupport;
import download.video.downloader.free.activities.DownloadActivity;
import download.video.downloader.free.activities.MainActivity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DownloadsFragmentTest {

    /** MediaStore stand-in: rows {_data, _size, date_modified, duration} of existing files matching the LIKE. */
    public static class Media extends ContentProvider {
        /**
         * Static so the registered instance and the tests share the rows; they outlive each test,
         * which is why setUp clears them.
         */
        static final List<String[]> videos = new ArrayList<>(), images = new ArrayList<>();
        /**
         * Column order of each row array, so the index of a projection name picks its value from
         * the row.
         */
        static final List<String> COLUMNS = Arrays.asList("_data", "_size", "date_modified", "duration");

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // The cursor has exactly the requested columns, in the caller's order.
            MatrixCursor cursor = new MatrixCursor(projection);
            // A URI whose path contains video reads the video rows; any other URI reads the image
            // rows.
            for (String[] row : uri.getPath().contains("video") ? videos : images) {
                // The first selection argument is treated as a SQL LIKE pattern and turned into a
                // regex by mapping % to .*. A pattern such as %/VideoDownload/% would match a path
                // under Download/VideoDownload but not Download/elsewhere.mp4, and a query without
                // selection arguments fails here. Rows whose file no longer exists are skipped, so
                // a deleted file drops out on the next query.
                if (!row[0].matches(args[0].replace("%", ".*")) || !new File(row[0]).exists()) continue;
                Object[] out = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    int c = COLUMNS.indexOf(projection[i]);
                    // _display_name is taken from the last part of the path; any other name
                    // outside COLUMNS gets null.
                    out[i] = projection[i].equals("_display_name") ? new File(row[0]).getName() : c >= 0 ? row[c] : null;
                }
                cursor.addRow(out);
            }
            return cursor;
        }

        /**
         * Only query is used; the other operations do nothing.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * Last-modified time in milliseconds given to every test file; the date shown in the lists is
     * expected to come from it.
     */
    private static final long MODIFIED = 1700000000000L;

    /** A file under the public Downloads folder, the one the fragments query. */
    private static String file(String name) throws Exception {
        // The folder and the file are both created on demand, so Media's existence check passes.
        File f = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), name);
        f.getParentFile().mkdirs();
        f.createNewFile();
        f.setLastModified(MODIFIED);
        return f.getPath();
    }

    private static View row(Fragment page, int listId, int position) {
        RecyclerView list = page.getView().findViewById(listId);
        // Measuring and laying out at a fixed screen size makes the RecyclerView bind its visible
        // holders; without it findViewHolderForAdapterPosition finds no holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps a row's options (past the sheet's 1 s tap guard), then the sheet's entry; gives the latest dialog. */
    private static Dialog option(View row, int entry) {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        row.findViewById(R.id.iv_option).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The latest dialog is the sheet; tapping its entry may open another dialog, and that
        // dialog is what the helper returns.
        ShadowDialog.getLatestDialog().findViewById(entry).performClick();
        return ShadowDialog.getLatestDialog();
    }

    private static List<String> texts(Dialog dialog) {
        return TestSupport.texts(dialog.getWindow().getDecorView());
    }

    private static List<Fragment> pages(DownloadsFragment downloads) {
        // Lets the pager attach its child fragments before they are read; in the tests below,
        // index 0 is the videos page and 1 the images page.
        ShadowLooper.idleMainLooper();
        return downloads.getChildFragmentManager().getFragments();
    }

    @Before
    public void setUp() {
        Media.videos.clear();
        Media.images.clear();
        // Registered under the media authority, so the fragments' media queries reach Media.
        Robolectric.setupContentProvider(Media.class, "media");
        TestSupport.online();
        TestSupport.grantStorage();
    }

    /** The Downloads tab lists, opens and manages what is under Download/VideoDownload. */
    @Test
    public void downloadsTabListsOpensAndDeletes() throws Exception {
        String old = file("VideoDownload/old.mp4");
        // Rows are {path, size, date_modified, duration in ms}; 1572864 bytes shows as 1.5 MB and
        // 65000 ms as 01:05.
        Media.videos.add(new String[]{old, "1572864", "1700000000", "65000"});
        String newer = file("VideoDownload/new.mp4");
        // Later date_modified, so this row is expected first; 2048 bytes shows as 2 KB, and
        // 3725000 ms (3725 s) shows as 1:02:05.
        Media.videos.add(new String[]{newer, "2048", "1700000500", "3725000"});
        // Outside VideoDownload, so it is not listed and the list size stays 2.
        Media.videos.add(new String[]{file("elsewhere.mp4"), "1", "1800000000", "1"});
        Media.images.add(new String[]{file("VideoDownload/a.jpg"), "10", "1700000000", null});
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.downloadsTab.performClick();
        List<Fragment> pages = pages(main.downloadsFragment);
        Fragment videos = pages.get(0), images = pages.get(1);
        // Every file has MODIFIED as its last-modified time, so every row shows this same date.
        String date = new SimpleDateFormat("MMM dd, yyyy hh:mm aaa").format(MODIFIED);
        assertEquals(Arrays.asList("1:02:05", "new.mp4", "2 KB", date), TestSupport.texts(row(videos, R.id.recyclerView_video, 0)));
        assertEquals(Arrays.asList("01:05", "old.mp4", "1.5 MB", date), TestSupport.texts(row(videos, R.id.recyclerView_video, 1)));
        assertEquals(2, ((DownloadedVideosFragment) videos).videoList.size());
        assertEquals(Arrays.asList("a.jpg", "10 B", date), TestSupport.texts(row(images, R.id.recyclerView_image, 0)));

        // Row 1 is old.mp4; the player gets its position and the whole list of two paths.
        row(videos, R.id.recyclerView_video, 1).performClick();
        Intent play = shadowOf(main).getNextStartedActivity();
        assertEquals(".activities.VideoPlayerActivity 1", play.getComponent().getShortClassName() + " " + play.getIntExtra("pos", -1));
        assertEquals(2, ((List<?>) play.getSerializableExtra("videoPath")).size());
        row(images, R.id.recyclerView_image, 0).performClick();
        Intent full = shadowOf(main).getNextStartedActivity();
        assertEquals(".activities.FullImageActivity 0", full.getComponent().getShortClassName() + " " + full.getIntExtra("pos", -1));

        // The details sheet shows the full path of old.mp4.
        assertEquals(Arrays.asList("Download Location", old, "OK"), texts(option(row(videos, R.id.recyclerView_video, 1), R.id.con_details)));
        option(row(videos, R.id.recyclerView_video, 1), R.id.con_share);
        // The share goes through a chooser, so the real share intent is the started intent's
        // EXTRA_INTENT.
        Intent share = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.fromFile(new File(old)), share.getParcelableExtra(Intent.EXTRA_STREAM));
        // Choosing No keeps the file.
        option(row(videos, R.id.recyclerView_video, 1), R.id.con_delete).findViewById(R.id.tv_no).performClick();
        assertTrue(new File(old).exists());
        // Yes on row 0 deletes new.mp4 at once.
        option(row(videos, R.id.recyclerView_video, 0), R.id.con_delete).findViewById(R.id.tv_yes).performClick();
        assertFalse(new File(newer).exists());
        // before the reload, the rows already follow the shorter list
        assertEquals("old.mp4", TestSupport.texts(row(videos, R.id.recyclerView_video, 0)).get(1));
        // 1200 ms lets the delayed toast and the reload run; the reload leaves one video.
        ShadowLooper.idleMainLooper(1200, TimeUnit.MILLISECONDS);
        assertEquals("File Delete Successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ((DownloadedVideosFragment) videos).videoList.size());
    }

    /** Empty state, pull to refresh, an image's delete and delete all (confirm, progress, reload). */
    @Test
    public void emptyStateRefreshAndDeleteAll() throws Exception {
        // Both pages start empty, since Media has no rows yet.
        List<Fragment> pages = pages(Robolectric.buildActivity(DownloadActivity.class).setup().get().downloadFragment);
        DownloadedVideosFragment videos = (DownloadedVideosFragment) pages.get(0);
        DownloadedImagesFragment images = (DownloadedImagesFragment) pages.get(1);
        assertEquals(View.VISIBLE, videos.emptyLayout.getVisibility());
        assertEquals(View.GONE, videos.deleteAllCard.getVisibility());

        String one = file("VideoDownload/one.mp4"), two = file("VideoDownload/two.mp4"), pic = file("VideoDownload/b.png");
        Media.videos.add(new String[]{one, "1", "1", "1000"});
        Media.videos.add(new String[]{two, "1", "2", "1000"});
        Media.images.add(new String[]{pic, "1", "1", null});
        for (Fragment page : pages) {
            // There is no swipe gesture here, so each page's refresh listener is read from
            // SwipeRefreshLayout's private mListener field and called directly.
            SwipeRefreshLayout swipe = page.getView().findViewById(R.id.swipe_refresh_layout);
            ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(swipe, "mListener")).onRefresh();
        }
        assertEquals(View.GONE, videos.emptyLayout.getVisibility());
        assertEquals(View.VISIBLE, images.deleteAllCard.getVisibility());

        option(row(images, R.id.recyclerView_image, 0), R.id.con_share);
        Intent share = shadowOf(images.getActivity()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", share.getType());
        // After the delayed reload the image list is empty, so its empty layout shows.
        option(row(images, R.id.recyclerView_image, 0), R.id.con_delete).findViewById(R.id.tv_yes).performClick();
        ShadowLooper.idleMainLooper(1200, TimeUnit.MILLISECONDS);
        assertFalse(new File(pic).exists());
        assertEquals(View.VISIBLE, images.emptyLayout.getVisibility());

        // Delete all asks first. After Yes a progress dialog shows while the files are already
        // gone, and the toast, the dismissal and the empty state follow only after the 3 s idle.
        videos.deleteAllCard.performClick();
        assertTrue(texts(ShadowDialog.getLatestDialog()).contains("Would you like to delete all videos?"));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        assertFalse(new File(one).exists() || new File(two).exists());
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals("Files Delete Successfully", ShadowToast.getTextOfLatestToast());
        assertFalse(progress.isShowing());
        assertEquals(View.VISIBLE, videos.emptyLayout.getVisibility());
        assertEquals(View.GONE, videos.deleteAllCard.getVisibility());
    }

    /** A file that can't be deleted stops delete all: a toast, the rest kept, no reload. */
    @Test
    public void deleteAllStopsAtAFileItCannotDelete() throws Exception {
        // stuck.mp4 is made a folder holding a file, so deleting that non-empty folder fails.
        String stuck = file("VideoDownload/stuck.mp4/inside"), kept = file("VideoDownload/kept.mp4");
        // With date_modified 2 against 1, it is expected to come before kept.mp4, so delete all
        // stops before kept.mp4 is reached.
        Media.videos.add(new String[]{new File(stuck).getParent(), "1", "2", "1000"});
        Media.videos.add(new String[]{kept, "1", "1", "1000"});
        DownloadedVideosFragment videos = (DownloadedVideosFragment)
                pages(Robolectric.buildActivity(DownloadActivity.class).setup().get().downloadFragment).get(0);
        videos.deleteAllCard.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes).performClick();
        assertEquals("File Not Deleted", ShadowToast.getTextOfLatestToast());
        // The failure also closes the latest dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(new File(kept).exists());
        // Idling past the success delay shows no second toast; only the failure toast was shown.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(1, ShadowToast.shownToastCount());
    }
}
