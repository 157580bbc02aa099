/*
 * Pages through string image sources in a ViewPager and lets the user pick a subset of them. Each
 * page loads its item with Glide and shows a check icon. Tapping the image toggles that item in
 * selectedItems, redraws the icon and sets the static select-all button in SearchActivityDataaa to
 * checked only when the selection count equals the item count. selectedItems outlives the pages,
 * so a page rebuilt after scrolling away draws its icon from the stored selection.
 */
package app.media.adapters;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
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

import download.video.downloader.free.DataActivityMain.SearchActivityDataaa;
import download.video.downloader.free.R;
import download.video.downloader.free.activities.FullImageActivity;

import java.util.ArrayList;
import java.util.List;

public class InstaPagerAdapter extends PagerAdapter {
    public Context context;
    public LayoutInflater inflater;
    public List<String> items;

    /**
     * Selection is kept by string value, not by position. Two equal strings in items share one
     * selected state, and toggling either one marks both.
     */
    public ArrayList<String> selectedItems = new ArrayList<>();

    public InstaPagerAdapter(Activity activity, ArrayList<String> items) {
        // The listener is created but never attached to a view.
        new TapGestureListener();
        this.items = items;
        this.context = activity;
        this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void destroyItem(ViewGroup container, int position, @NonNull Object object) {
        container.removeView((ConstraintLayout) object);
    }

    public int getCount() {
        return this.items.size();
    }

    // POSITION_NONE: pages are recreated whenever the data set changes.
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == ((ConstraintLayout) object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {

        View itemView = this.inflater.inflate(R.layout.pager_img_item_insta, container, false);
        final ImageView imageView = itemView.findViewById(R.id.imageView);
        final ImageView checkBox = (ImageView) itemView.findViewById(R.id.iv_select);
        Glide.with(this.context).load(items.get(position)).into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The item is toggled first and the new state is read back below, so the icon
                // always matches what is now stored.
                if (selectedItems.contains(items.get(position))) {
                    selectedItems.remove(items.get(position));
                } else {
                    selectedItems.add(items.get(position));
                }
                if (selectedItems.contains(items.get(position))) {
                    Glide.with(context).load(context.getResources().getDrawable(R.drawable.ic_select)).into(checkBox);
                } else {
                    Glide.with(context).load(context.getResources().getDrawable(R.drawable.ic_unselect_white)).into(checkBox);
                }
                // Keep the "select all" button in sync with the selection.
                if (selectedItems.size() == items.size()) {
                    // The button is static and can be null, and the null checks skip only the
                    // button update, since the icon is already redrawn. Example: with 3 items and
                    // 2 selected, tapping the third gives 3 == 3 and checks the button. Tapping
                    // any of them again drops the count to 2 and unchecks it.
                    if (SearchActivityDataaa.selectAllButton == null) {
                        return;
                    }
                    SearchActivityDataaa.selectAllButton.setChecked(true);
                    return;
                }
                if (SearchActivityDataaa.selectAllButton == null) {
                    return;
                }
                SearchActivityDataaa.selectAllButton.setChecked(false);
            }
        });

        // A freshly built page takes its initial icon from the stored selection, apart from the
        // click handler above.
        if (selectedItems.contains(items.get(position))) {
            Glide.with(context).load(context.getResources().getDrawable(R.drawable.ic_select)).into(checkBox);
        } else {
            Glide.with(context).load(context.getResources().getDrawable(R.drawable.ic_unselect_white)).into(checkBox);
        }
        Log.e("bhdjash", "instantiateItem: " + selectedItems.size());

        container.addView(itemView);
        return itemView;
    }

    /**
     * A single tap flips the static FullImageActivity toolbar between VISIBLE and GONE. Every
     * callback returns false, so no gesture is reported as handled.
     */
    class TapGestureListener extends GestureDetector.SimpleOnGestureListener {
        public TapGestureListener() {
        }

        public boolean onDoubleTap(MotionEvent motionEvent) {
            return false;
        }

        public boolean onDown(MotionEvent motionEvent) {
            return false;
        }

        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return false;
        }

        public void onLongPress(MotionEvent motionEvent) {
        }

        public void onShowPress(MotionEvent motionEvent) {
        }

        public boolean onSingleTapUp(MotionEvent motionEvent) {
            if (FullImageActivity.toolbar.getVisibility() == View.VISIBLE) {
                FullImageActivity.toolbar.setVisibility(View.GONE);
            } else {
                FullImageActivity.toolbar.setVisibility(View.VISIBLE);
            }
            return false;
        }
    }
}
