/*
 * Pages through MediaItem images full screen, each in a zoomable ZoomageView with double-tap zoom,
 * loading item.path with Glide. A GestureDetector sees every touch on a page image, and on a
 * single tap it flips the static FullImageActivity toolbar between visible and gone. The touch
 * listener returns false, so ZoomageView still receives every touch for pinch and double-tap zoom.
 * Each inflated page root is also the page key and must be a ConstraintLayout for the casts in
 * destroyItem and isViewFromObject.
 */
package app.media.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import com.jsibbold.zoomage.ZoomageView;

import app.model2.MediaItem;

import download.video.downloader.free.R;
import download.video.downloader.free.activities.FullImageActivity;

import java.util.ArrayList;
import java.util.List;

public class ZoomPagerAdapter extends PagerAdapter {

    /**
     * Each instantiateItem replaces this detector. Every page's touch listener reads the field at
     * touch time, so all pages use the newest detector, which wraps the same gestureListener.
     */
    public GestureDetector gestureDetector;
    public Context context;
    public LayoutInflater inflater;
    public List<MediaItem> items;
    /**
     * Only onSingleTapUp acts. The other callbacks do nothing and return false.
     */
    public final GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
        public boolean onDoubleTap(MotionEvent e) {
            return false;
        }

        public boolean onDown(MotionEvent e) {
            return false;
        }

        // A single tap toggles the toolbar of the full image screen.
        public boolean onSingleTapUp(MotionEvent e) {
            if (FullImageActivity.toolbar.getVisibility() == View.VISIBLE) {
                FullImageActivity.toolbar.setVisibility(View.GONE);
                return false;
            }
            FullImageActivity.toolbar.setVisibility(View.VISIBLE);
            return false;
        }

        public void onLongPress(MotionEvent e) {
        }

        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return false;
        }

        public void onShowPress(MotionEvent e) {
        }
    };

    public ZoomPagerAdapter(Activity activity, ArrayList<MediaItem> items, int position) {
        this.items = items;
        this.context = activity;
        this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, @NonNull Object object) {
        container.removeView((ConstraintLayout) object);
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == ((ConstraintLayout) object);
    }

    @Override
    @NonNull
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View itemView = this.inflater.inflate(R.layout.pager_img_item, container, false);
        final ZoomageView imageView = (ZoomageView) itemView.findViewById(R.id.zoomImageView);
        Glide.with(this.context).load(this.items.get(position).path).into(imageView);
        // CENTER_INSIDE fits the whole image in the view and never scales a small image up.
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        imageView.setZoomable(true);
        imageView.setDoubleTapToZoom(true);
        this.gestureDetector = new GestureDetector(this.context, this.gestureListener);
        imageView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Any exception thrown while the detector handles the touch, including from the
                // toolbar toggle, is printed and swallowed, so it does not propagate out of
                // onTouch.
                try {
                    gestureDetector.onTouchEvent(motionEvent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
            }
        });
        container.addView(itemView);
        return itemView;
    }
}
