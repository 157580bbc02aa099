/*
 * Tests the My Downloads screen, which queries the media content provider for videos whose path
 * contains VideoDownload and lists them newest first. Media is registered under the "media"
 * authority in setUp and builds its rows from Media.rows, recording the query and the last cursor
 * it returned; rows() lays out the window and reads each shown row's title, duration and size. The
 * test walks through the storage permission request, the first list, a tap to play, a refresh and
 * the deletion of a file.
 */
package download.video.downloader.free.DataActivityMain;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.anthonycr.grant.PermissionsManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import download.video.downloader.free.R;
import download.video.downloader.free.TestSupport;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** "My Downloads" of the browser home screen: the VideoDownload videos of MediaStore. */
@RunWith(RobolectricTestRunner.class)
public class DownloadVideoActivityTest {

    /** MediaStore stand-in: rows {file name, size, date_modified, duration}; records the selection. */
    public static class Media extends ContentProvider {
        /**
         * Each entry is {display name, size, date_modified, duration}; it is static so the test
         * can fill it before the screen queries, and setUp clears it.
         */
        static final List<String[]> rows = new ArrayList<>();
        /**
         * URI, where clause and arguments of the latest query, joined by spaces.
         */
        static String selection;
        /**
         * The latest cursor handed out, kept so the test can check that the screen closed it.
         */
        static Cursor last;

        @Override public boolean onCreate() { return true; }

        @Override
        public Cursor query(Uri uri, String[] projection, String where, String[] args, String sort) {
            selection = uri + " " + where + " " + Arrays.toString(args);
            MatrixCursor cursor = new MatrixCursor(projection);
            for (String[] row : rows) {
                // The _data path is built under Download/VideoDownload, so it matches the filter
                // and the file the test deletes later.
                String path = new File(Environment.getExternalStorageDirectory(), "Download/VideoDownload/" + row[0]).getPath();
                // The where clause and the sort order are ignored and rows come back in insertion
                // order, so the newest-first order shown is the screen's own.
                List<String> columns = Arrays.asList("_data", "_display_name", "_size", "date_modified", "duration");
                Object[] out = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    // Maps each projected column by name: _data gives the path, the others give
                    // row[c - 1], and unknown columns give null; for example _size has index 2 and
                    // reads row[1].
                    int c = columns.indexOf(projection[i]);
                    out[i] = c == 0 ? path : c > 0 ? row[c - 1] : null;
                }
                cursor.addRow(out);
            }
            last = cursor;
            return cursor;
        }

        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Before
    public void setUp() {
        // The rows are static and would otherwise carry over from an earlier test.
        Media.rows.clear();
        Robolectric.setupContentProvider(Media.class, "media");
        // No permission request left pending by an earlier test.
        ReflectionHelpers.setStaticField(PermissionsManager.class, "instance", null);
    }

    /** Title, duration and size of each shown row. */
    static List<String> rows(DownloadVideoActivity screen) {
        View decor = screen.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        RecyclerView list = screen.findViewById(R.id.rAll_download_video);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Three texts per row, so entry 3 is the second row's title.
            for (int id : new int[]{R.id.txtTitle_download, R.id.txtDuration_download, R.id.tv_video_size}) {
                out.add(((TextView) row.findViewById(id)).getText().toString());
            }
        }
        return out;
    }

    @Test
    public void listsDownloadedVideosNewestFirstAfterPermissionAndOnRefresh() throws Exception {
        // old: 1572864 bytes, 65000 ms; new: 2048 bytes, 3725000 ms and a larger date_modified.
        Media.rows.add(new String[]{"old.mp4", "1572864", "1700000000", "65000"});
        Media.rows.add(new String[]{"new.mp4", "2048", "1700000500", "3725000"});
        ActivityController<DownloadVideoActivity> controller = Robolectric.buildActivity(DownloadVideoActivity.class).setup();
        DownloadVideoActivity screen = controller.get();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        // Storage is asked for, and nothing is listed before it is allowed.
        assertTrue(Arrays.asList(shadowOf(screen).getLastRequestedPermission().requestedPermissions)
                .contains("android.permission.READ_EXTERNAL_STORAGE"));
        assertTrue(rows(screen).isEmpty());

        // Allowed in the system dialog; the screen resumes and checks again.
        TestSupport.grantStorage();
        // Pausing and resuming makes the screen check the permission again and load.
        controller.pause().resume();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals("content://media/external/video/media _data like? [%VideoDownload%]", Media.selection);
        // 3725000 ms is 3725 s, 1 h 2 min 5 s, shown as "1:02:05"; 65000 ms gives "01:05"; 2048 B
        // is "2 KB"; 1572864 is 1.5 × 1048576, shown as "1.5 MB"; new comes first as the later
        // file.
        assertEquals(Arrays.asList("new.mp4", "1:02:05", "2 KB", "old.mp4", "01:05", "1.5 MB"), rows(screen));
        assertTrue(Media.last.isClosed());
        // a row tap plays that video of the list
        ((RecyclerView) screen.findViewById(R.id.rAll_download_video)).getChildAt(1).performClick();
        Intent play = shadowOf(screen).getNextStartedActivity();
        // Row 1 is old.mp4, and the player receives that row's position, 1.
        assertEquals(".activities.VideoPlayerActivity 1", play.getComponent().getShortClassName() + " " + play.getIntExtra("pos", -1));

        // The latest date_modified puts it at the top after the refresh.
        Media.rows.add(new String[]{"newest.mp4", "100", "1700000900", "1000"});
        screen.onRefresh();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        // 1000 ms shows as "00:01" and 100 bytes as "100 B".
        assertEquals(Arrays.asList("newest.mp4", "00:01", "100 B"), rows(screen).subList(0, 3));
        assertEquals(3, ((RecyclerView) screen.findViewById(R.id.rAll_download_video)).getAdapter().getItemCount());

        // Deleting the first row: before the reload, the rows already follow the shorter list.
        File newest = new File(Environment.getExternalStorageDirectory(), "Download/VideoDownload/newest.mp4");
        // A real file at the listed path gives the delete something to remove.
        newest.getParentFile().mkdirs();
        assertTrue(newest.createNewFile());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ((RecyclerView) screen.findViewById(R.id.rAll_download_video)).getChildAt(0).findViewById(R.id.iv_option).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.con_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes).performClick();
        assertFalse(newest.exists());
        // Entries 0 and 3 are the first two rows' titles, now new.mp4 and old.mp4.
        assertEquals(Arrays.asList("new.mp4", "old.mp4"), Arrays.asList(rows(screen).get(0), rows(screen).get(3)));
    }
}
