/*
 * Shows images full screen and lets the user page through them. The launching intent supplies a
 * serialized list of MediaItem under "arraylist" and a start index under "pos". The item at that
 * index is shown through ZoomPagerAdapter in a HackyViewPager, and the title text follows the page
 * on screen. The back icon and system back both close the activity.
 */
package download.video.downloader.free.activities;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.viewpager.widget.ViewPager;

import download.video.downloader.free.R;
import download.video.downloader.free.helper.HackyViewPager;

import java.util.ArrayList;

import app.media.adapters.ZoomPagerAdapter;
import app.model2.MediaItem;

public class FullImageActivity extends AppCompatActivity {
    public HackyViewPager pager;
    public ImageView backButton;
    public ZoomPagerAdapter imageAdapter;
    public TextView titleText;

    public ArrayList<MediaItem> imageList;

    /**
     * Static, so it refers to the toolbar of the most recently created instance and can be reached
     * without one.
     */
    public static LinearLayout toolbar;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_image);
        // static appcompat setup
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        toolbar = findViewById(R.id.toolbar);
        backButton = findViewById(R.id.iv_back);
        titleText=findViewById(R.id.tv_image_title);

        pager = findViewById(R.id.pager);

        imageList=new ArrayList<>();
        // The launching intent must carry a serializable ArrayList under "arraylist"; if the
        // extras or the list are null, the size and get calls below throw.
        imageList = (ArrayList<MediaItem>) getIntent().getExtras().getSerializable("arraylist");
        // The index defaults to 1 when missing and must lie in 0..size-1; for example, with a
        // three-item list, pos 3 makes the get call below throw IndexOutOfBoundsException.
        int position = getIntent().getIntExtra("pos",1);
        Log.e("csckn", "onCreate: "+imageList.size());
        titleText.setText(imageList.get(position).name);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // The adapter also gets the start index; setCurrentItem runs after setAdapter so the pager
        // has pages to move to.
        imageAdapter = new ZoomPagerAdapter(FullImageActivity.this,imageList,position);
        pager.setAdapter(imageAdapter);
        pager.setCurrentItem(position);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The title is set again from the item at the index reported by the pager.
                titleText.setText(imageList.get(position).name);


            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onBackPressed() {
      // Closes directly, and the back icon above routes here too.
      finish();
    }
}
