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

/**
 * Pager of images given by string, with a tap-to-select toggle on each page. selectedItems
 * outlives the pages, so the selection survives pages being destroyed and recreated.
 */
public class InstaPagerAdapter extends PagerAdapter {
    public Context context;
    public LayoutInflater inflater;
    public List<String> items;

    /**
     * Compared by string equality, and never holds the same string twice, because add only runs
     * when contains is false.
     */
    public ArrayList<String> selectedItems = new ArrayList<>();

    public InstaPagerAdapter(Activity fragmentActivity, ArrayList<String> arrayList) {
        // The listener is created but never attached to a view.
        new TapGestureListener();
        this.items = arrayList;
        this.context = fragmentActivity;
        this.inflater = (LayoutInflater) fragmentActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void destroyItem(ViewGroup viewGroup, int i, @NonNull Object obj) {
        viewGroup.removeView((ConstraintLayout) obj);
    }

    public int getCount() {
        return this.items.size();
    }

    // POSITION_NONE: pages are recreated whenever the data set changes.
    public int getItemPosition(Object obj) {
        return -2;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object obj) {
        return view == ((ConstraintLayout) obj);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup viewGroup, int i) {

        View inflate = this.inflater.inflate(R.layout.pager_img_item_insta, viewGroup, false);
        final ImageView imageView = inflate.findViewById(R.id.imageView);
        final ImageView checkBox = (ImageView) inflate.findViewById(R.id.iv_select);
        Glide.with(this.context).load(items.get(i)).into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The toggle works by value, so pages showing equal strings select and deselect
                // together.
                if (selectedItems.contains(items.get(i))) {
                    selectedItems.remove(items.get(i));
                } else {
                    selectedItems.add(items.get(i));
                }
                // The icon is redrawn from the set, not from the branch taken, so it always
                // matches selectedItems.
                if (selectedItems.contains(items.get(i))) {
                    Glide.with(context).load(context.getResources().getDrawable(R.drawable.ic_select)).into(checkBox);
                } else {
                    Glide.with(context).load(context.getResources().getDrawable(R.drawable.ic_unselect_white)).into(checkBox);
                }
                // Keep the "select all" button in sync with the selection.
                if (selectedItems.size() == items.size()) {
                    // The button is static and may be null. Equal sizes mean every item is
                    // selected only when items holds no duplicate strings.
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

        // The starting icon comes from selectedItems, so a page recreated after
        // notifyDataSetChanged (POSITION_NONE) shows the current selection.
        if (selectedItems.contains(items.get(i))) {
            Glide.with(context).load(context.getResources().getDrawable(R.drawable.ic_select)).into(checkBox);
        } else {
            Glide.with(context).load(context.getResources().getDrawable(R.drawable.ic_unselect_white)).into(checkBox);
        }
        Log.e("bhdjash", "instantiateItem: " + selectedItems.size());

        viewGroup.addView(inflate);
        return inflate;
    }

    class TapGestureListener extends GestureDetector.SimpleOnGestureListener {
        public TapGestureListener() {
        }

        public boolean onDoubleTap(MotionEvent motionEvent) {
            return false;
        }

        public boolean onDown(MotionEvent motionEvent) {
            return false;
        }

        public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float f, float f2) {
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
