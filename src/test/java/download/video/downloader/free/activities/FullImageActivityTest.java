/*
 * Opens the full-screen image viewer with three MediaItems and a start position, then checks
 * paging, the title, the toolbar toggle and back. Each item has only a name and a path, and no
 * image file is needed.
 */
package download.video.downloader.free.activities;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

import app.model2.MediaItem;
import download.video.downloader.free.R;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class FullImageActivityTest {

    /**
     * A down and an up at the same point 50 ms apart, sharing one down time, go through real touch
     * handling the way a tap does, which performClick skips.
     */
    private static void tap(View view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    /** Pages from the given position, the title follows the page, a tap toggles the bar. */
    @Test
    public void pagesFromThePosition() {
        ArrayList<MediaItem> list = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            MediaItem item = new MediaItem();
            // The names p0 to p2 let the title show which page is current.
            item.name = "p" + i + ".jpg";
            item.path = "/sdcard/p" + i + ".jpg";
            list.add(item);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FullImageActivity.class)
                .putExtra("arraylist", list).putExtra("pos", 1);
        FullImageActivity activity = Robolectric.buildActivity(FullImageActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        ViewPager pager = activity.findViewById(R.id.pager);
        TextView title = activity.findViewById(R.id.tv_image_title);
        assertEquals(1, pager.getCurrentItem());
        assertEquals("p1.jpg", title.getText().toString());
        // The title changes during setCurrentItem itself, with no looper idle needed.
        pager.setCurrentItem(2);
        assertEquals("p2.jpg", title.getText().toString());
        pager.setCurrentItem(0);
        assertEquals("p0.jpg", title.getText().toString());

        // The idle lets the pager lay out its pages before a child is looked up.
        ShadowLooper.idleMainLooper();
        View bar = activity.findViewById(R.id.toolbar);
        View image = pager.getChildAt(0).findViewById(R.id.zoomImageView);
        // The first tap hides the toolbar and the second shows it again.
        tap(image);
        assertEquals(View.GONE, bar.getVisibility());
        tap(image);
        assertEquals(View.VISIBLE, bar.getVisibility());

        // The back icon finishes the viewer.
        activity.findViewById(R.id.iv_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
