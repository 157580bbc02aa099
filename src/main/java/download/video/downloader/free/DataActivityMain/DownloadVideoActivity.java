package download.video.downloader.free.DataActivityMain;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.model.MediaItem;
import app.ui.search.MediaItemComparator;

import download.video.downloader.free.R;

import i.b.c.j_2;

import j.h.a.z0;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

/**
 * Lists MediaStore videos whose path contains VideoDownload. Loading waits for the storage
 * permission check, and refresh and resume repeat that check.
 */
public class DownloadVideoActivity extends j_2 implements SwipeRefreshLayout.h_2 {

    /**
     * Null until the permission action's b() creates it. loadVideos only appends to it.
     */
    public ArrayList<MediaItem> videoList;
    public Handler handler;
    public SwipeRefreshLayout swipeRefreshLayout;
    public int requestCode = 1000;

    public void loadVideos() {
        ContentResolver columnVideoTime = getContentResolver();
        Uri externalContentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        // _data is listed twice. getColumnIndexOrThrow gives one index for both path and
        // thumbnail.
        String[] projection = {"_data", "bucket_display_name", "_id", "_display_name", "duration", "_size", "_data", "date_modified"};
        // Only rows whose _data contains VideoDownload, newest datetaken first.
        Cursor cursor = columnVideoTime.query(externalContentUri, projection, "_data like?", new String[]{"%VideoDownload%"}, "datetaken DESC");
        int columnIndexOrThrow = cursor.getColumnIndexOrThrow("_data");
        int column_folder_name = cursor.getColumnIndexOrThrow("bucket_display_name");
        int column_id = cursor.getColumnIndexOrThrow("_id");
        // Stored as text and parsed back to an int at each read.
        String column_title = String.valueOf(cursor.getColumnIndexOrThrow("_display_name"));
        int column_duraion = cursor.getColumnIndexOrThrow("duration");
        int column_size = cursor.getColumnIndexOrThrow("_size");
        int column_thumbnail = cursor.getColumnIndexOrThrow("_data");
        int column_path = cursor.getColumnIndexOrThrow("date_modified");


        while (cursor.moveToNext()) {
            String absolutePathOfImage = cursor.getString(columnIndexOrThrow);
            Log.d("dddkkkddd:::--->", "---Column---" + absolutePathOfImage);
            Log.d("dddkkk:::--->", "---Folder---" + cursor.getString(column_folder_name));

            Log.d("dddkkk:::--->", "---column_id---" + cursor.getString(column_id));

            Log.d("dddkkk:::--->", "---column_title---" + cursor.getString(Integer.parseInt(column_title)));

            Log.d("dddkkk:::--->", "---column_duraion---" + cursor.getString(column_duraion));

            Log.d("dddkkk:::--->", "---thum---" + cursor.getString(column_thumbnail));


            MediaItem img = new MediaItem();
            File file = new File(absolutePathOfImage);
            img.path = absolutePathOfImage;
            img.thumbnail = cursor.getString(column_thumbnail);
            img.title = cursor.getString(Integer.parseInt(column_title));
            img.duration = cursor.getString(column_duraion);
            img.size = cursor.getString(column_size);
            img.dateModified = cursor.getString(column_path);
            videoList.add(img);
        }
        // Log the number of videos found
        Log.d("dddkkkddd:::--->", "---LIST---" + videoList.size());


        // MediaItemComparator decides the final order, replacing the query's datetaken order.
        for (int i = 0; i < videoList.size(); i++) {
            Collections.sort(videoList, new MediaItemComparator(this));
        }


    }




    @Override
    public void onBackPressed() {
        p.a();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_video);


        Toolbar toolbar = (Toolbar) findViewById(R.id.download_manager_toolbar);
        G(toolbar);
        B().o(true);
        B().m(true);
        B().n(true);


        // Must be set before onResume and j() post through it. onCreate runs first, so it is set
        // by then.
        handler = new Handler();
        // Both this post and the one from onResume run on first start, so the check happens twice.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                requestStoragePermissions();
            }
        }, 100);


    }

    /**
     * Reports each permission's state to action.c. Any not granted and not already pending are
     * requested with code 1.
     */
    public void requestStoragePermissions() {
        // One shared manager, created on first use.
        if (j.c.a.b.e == null) {
            j.c.a.b.e = new j.c.a.b();
        }
        j.c.a.b manager = j.c.a.b.e;
        String[] permissions = new String[]{"android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE"};
        j.c.a.c action = new j.c.a.c() {
            @Override
            public void b() {
                videoList = new ArrayList<>();

                RecyclerView rAll_download_video = findViewById(R.id.rAll_download_video);
                rAll_download_video.setLayoutManager(new LinearLayoutManager(1, false));
                LinearLayout layoutForDownloadManager = (LinearLayout) findViewById(R.id.linear_dVideo);
                swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.sLayout_download_video);
                swipeRefreshLayout.setOnRefreshListener(DownloadVideoActivity.this);
                loadVideos();
                swipeRefreshLayout.setRefreshing(false);

            }
            @Override
            public void a(String str) {
            }
        };
        j.c.a.a granted = j.c.a.a.GRANTED;
        j.c.a.a notFound = j.c.a.a.NOT_FOUND;
        synchronized (manager) {
            manager.a(permissions, action);
            if (Build.VERSION.SDK_INT < 23) {
                // Before runtime permissions, report the current state of each permission directly
                for (int idx = 0; idx < permissions.length; idx++) {
                    String permission = permissions[idx];
                    // A permission unknown to manager.b is NOT_FOUND. A nonzero check result is
                    // DENIED.
                    action.c(permission, !manager.b.contains(permission) ? notFound
                            : i.i.c.a.a(this, permission) != 0 ? j.c.a.a.DENIED : granted);
                }
            } else {
                // Capacity 2 matches the two permissions asked for.
                ArrayList<String> pending = new ArrayList<>(2);
                for (int idx = 0; idx < permissions.length; idx++) {
                    String permission = permissions[idx];
                    j.c.a.a result;
                    if (!manager.b.contains(permission)) {
                        result = notFound;
                    } else {
                        if (i.i.c.a.a(this, permission) != 0) {
                            // Not granted yet: queue it for a request unless one is already pending
                            if (!manager.a.contains(permission)) {
                                pending.add(permission);
                            }
                            continue;
                        }
                        result = granted;
                    }
                    action.c(permission, result);
                }
                if (pending.isEmpty()) {
                    // Nothing to request: drop this action and any collected references
                    synchronized (manager) {
                        Iterator<WeakReference<j.c.a.c>> iterator = manager.c.iterator();
                        while (iterator.hasNext()) {
                            WeakReference<j.c.a.c> reference = iterator.next();
                            if (reference.get() != action && reference.get() != null) {
                                continue;
                            }
                            iterator.remove();
                        }
                    }
                } else {
                    String[] toRequest = pending.toArray(new String[pending.size()]);
                    // Marked pending before the request, so a later call in the same state does
                    // not ask again.
                    manager.a.addAll(pending);
                    i.i.b.a.d(this, toRequest, 1);
                }
            }
        }
    }



    @Override
    public void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        super.onRequestPermissionsResult(i, strArr, iArr);
        // Only results for code 1000 are handled here.
        if (requestCode == i) {
            // Only the first entry decides. An empty result array counts as denied.
            if (iArr.length > 0 && iArr[0] == 0) {
                Toast.makeText(DownloadVideoActivity.this, "Permission granted successfully", Toast.LENGTH_LONG).show();
                loadVideos();
            } else {
                z0.o(this, "android.permission.WRITE_EXTERNAL_STORAGE");
                z0.o(this, "android.permission.READ_EXTERNAL_STORAGE");
            }
        }
    }

    @Override
    public void j() {
        // The indicator clears at once. The check and reload run 100 ms later.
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
         // Every resume schedules another check, so the list is rebuilt each time the screen
         // returns.
         handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    requestStoragePermissions();

                                }
                            }, 100);
    }

    @Override
    public boolean F() {
        // Up navigation behaves like the back key. Returning true marks it handled.
        onBackPressed();
        return true;
    }
}
