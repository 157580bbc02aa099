/*
 * Feeds a ViewPager one page per drawable resource id in hintImages. instantiateItem inflates the
 * hint layout, has Glide load the id into its ImageView, adds the page to the container and
 * returns the inflated view. That view then serves as the page key: isViewFromObject compares it
 * by identity, and destroyItem removes it again. Both cast the key to ConstraintLayout, so the
 * layout's root must be one, or they throw ClassCastException.
 */
package app.media.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import download.video.downloader.free.R;

import java.util.ArrayList;
import java.util.List;

public class HintPagerAdapter extends PagerAdapter {

    public Context context;
    public LayoutInflater inflater;
    public List<Integer> hintImages;

    public HintPagerAdapter(Activity activity, ArrayList<Integer> hintImages) {
        this.hintImages = hintImages;
        this.context = activity;
        this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, @NonNull Object object) {
        container.removeView((ConstraintLayout) object);
    }

    @Override
    public int getCount() {
        // The page count follows the list size, and the list is kept by reference. A change to
        // that list needs notifyDataSetChanged before the pager shows it.
        return this.hintImages.size();
    }

    // POSITION_NONE: pages are recreated whenever the data set changes.
    @Override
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
        View itemView = this.inflater.inflate(R.layout.pager_img_item_insta_hint, container, false);
        ImageView imageView = (ImageView) itemView.findViewById(R.id.imageView);

        Glide.with(this.context).load(this.hintImages.get(position)).into(imageView);
        container.addView(itemView);
        return itemView;
    }
}
