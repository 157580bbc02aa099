/*
 * Lists downloaded videos from the device's media store in a pull-to-refresh RecyclerView. Loading
 * happens only inside the permission action's onGranted, reached through
 * requestStoragePermissions, which onCreate, onResume and a refresh each post 100 ms later through
 * the shared handler. Each onGranted builds a new list and a new adapter, so a reload replaces the
 * shown items instead of adding to them. A permission result whose code matches requestCode loads
 * again or reports the denial.
 */
package download.video.downloader.free.DataActivityMain;

import android.content.ContentResolver;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.media.adapters.VideoListAdapter;
import app.model.MediaItem;
import app.ui.search.MediaItemComparator;

import com.anthonycr.grant.PermissionsManager;
import com.anthonycr.grant.PermissionsResultAction;

import download.video.downloader.free.R;

import shared.helpers.common.AppHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class DownloadVideoActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Null until the permission action's onGranted() creates it. loadVideos only appends to it.
     */
    public ArrayList<MediaItem> videoList;
    public Handler handler;
    public SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Compared with the code passed to onRequestPermissionsResult; only a result carrying 1000 is
     * handled there.
     */
    public int requestCode = 1000;

    /**
     * Queries external video entries whose file path contains "VideoDownload" anywhere (the %
     * wildcards on both sides), newest date taken first, then re-sorts with MediaItemComparator.
     * Requires videoList to be non-null and appends every matching row to it.
     */
    public void loadVideos() {
        ContentResolver contentResolver = getContentResolver();
        Uri externalContentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        // "_data" appears twice, so the lookups for the path and for the thumbnail give the same
        // column, and thumbPath always equals path.
        String[] projection = {"_data", "bucket_display_name", "_id", "_display_name", "duration", "_size", "_data", "date_modified"};
        Cursor cursor = contentResolver.query(externalContentUri, projection, "_data like?", new String[]{"%VideoDownload%"}, "datetaken DESC");
        int column_index_data = cursor.getColumnIndexOrThrow("_data");
        int column_folder_name = cursor.getColumnIndexOrThrow("bucket_display_name");
        int column_id = cursor.getColumnIndexOrThrow("_id");
        // The column index is kept as text and parsed back before each read; for index 3 this goes
        // 3 to "3" to 3, reading the same column.
        String column_title = String.valueOf(cursor.getColumnIndexOrThrow("_display_name"));
        int column_duraion = cursor.getColumnIndexOrThrow("duration");
        int column_size = cursor.getColumnIndexOrThrow("_size");
        int column_thumbnail = cursor.getColumnIndexOrThrow("_data");
        int column_date_modified = cursor.getColumnIndexOrThrow("date_modified");


        // One MediaItem per row; duration, size and date are all stored as strings, as read from
        // the cursor.
        while (cursor.moveToNext()) {
            String videoPath = cursor.getString(column_index_data);
            Log.d("dddkkkddd:::--->", "---Column---" + videoPath);
            Log.d("dddkkk:::--->", "---Folder---" + cursor.getString(column_folder_name));

            Log.d("dddkkk:::--->", "---column_id---" + cursor.getString(column_id));

            Log.d("dddkkk:::--->", "---column_title---" + cursor.getString(Integer.parseInt(column_title)));

            Log.d("dddkkk:::--->", "---column_duraion---" + cursor.getString(column_duraion));

            Log.d("dddkkk:::--->", "---thum---" + cursor.getString(column_thumbnail));


            MediaItem item = new MediaItem();
            File file = new File(videoPath);
            item.path = videoPath;
            item.thumbPath = cursor.getString(column_thumbnail);
            item.title = cursor.getString(Integer.parseInt(column_title));
            item.duration = cursor.getString(column_duraion);
            item.size = cursor.getString(column_size);
            item.dateModified = cursor.getString(column_date_modified);
            videoList.add(item);
        }
        cursor.close();
        // Log the number of videos found
        Log.d("dddkkkddd:::--->", "---LIST---" + videoList.size());


        // The sort runs once per item; every pass after the first gives the same order, and an
        // empty list is never sorted.
        for (int i = 0; i < videoList.size(); i++) {
            Collections.sort(videoList, new MediaItemComparator(this));
        }


    }




    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_video);


        Toolbar toolbar = (Toolbar) findViewById(R.id.download_manager_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);


        // Must be set before onResume and onRefresh() post through it. onCreate runs first, so it is set
        // by then.
        handler = new Handler();
        // The first permission request, and so the first load, waits 100 ms after onCreate.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                requestStoragePermissions();
            }
        }, 100);


    }

    /**
     * Reports each permission's state to the action. Any not granted and not already pending are
     * requested with code 1.
     */
    public void requestStoragePermissions() {
        String[] permissions = new String[]{"android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE"};
        // Only onGranted does any work; a denial reported here leaves the screen as it is.
        PermissionsResultAction action = new PermissionsResultAction() {
            @Override
            public void onGranted() {
                // A new list each time, so repeated grants from onResume or a refresh do not stack
                // duplicate rows.
                videoList = new ArrayList<>();

                RecyclerView rAll_download_video = findViewById(R.id.rAll_download_video);
                rAll_download_video.setLayoutManager(new LinearLayoutManager(DownloadVideoActivity.this, LinearLayoutManager.VERTICAL, false));
                LinearLayout layoutForDownloadManager = (LinearLayout) findViewById(R.id.linear_dVideo);
                swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.sLayout_download_video);
                swipeRefreshLayout.setOnRefreshListener(DownloadVideoActivity.this);
                // Filled before the adapter is attached, so the adapter receives the loaded list.
                loadVideos();
                rAll_download_video.setAdapter(new VideoListAdapter(null, videoList, DownloadVideoActivity.this, null));
                swipeRefreshLayout.setRefreshing(false);

            }
            @Override
            public void onDenied(String permission) {
            }
        };
        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this, permissions, action);
    }



    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (this.requestCode == requestCode) {
            // Only the first grant result decides. On a grant, loadVideos appends to the existing
            // videoList, which must already have been created by onGranted.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(DownloadVideoActivity.this, "Permission granted successfully", Toast.LENGTH_LONG).show();
                loadVideos();
            } else {
                // On denial both permissions are passed to AppHelper, write first, then read.
                AppHelper.onPermissionDenied(this, "android.permission.WRITE_EXTERNAL_STORAGE");
                AppHelper.onPermissionDenied(this, "android.permission.READ_EXTERNAL_STORAGE");
            }
        }
    }

    @Override
    public void onRefresh() {
        // The spinner stops at once; the reload itself is posted to run 100 ms later.
        swipeRefreshLayout.setRefreshing(false);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                requestStoragePermissions();
            }

        }, 100);
    }

    @Override
    public void onResume() {
        super.onResume();
         // On first start this post and the one from onCreate both run, so the list is built
         // twice, each time from an empty list.
         handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    requestStoragePermissions();

                                }
                            }, 100);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up in the toolbar goes back, like the back key.
        onBackPressed();
        return true;
    }
}
