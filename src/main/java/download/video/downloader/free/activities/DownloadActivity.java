/*
 * Hosts a single DownloadsFragment in a ViewPager through MediaPagerAdapter. After onCreate, the
 * fragment list, the fragment and the adapter stay in public fields.
 */
package download.video.downloader.free.activities;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import download.video.downloader.free.R;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import app.media.adapters.MediaPagerAdapter;
import app.ui.home.DownloadsFragment;

public class DownloadActivity extends AppCompatActivity {
    public ViewPager viewPager;
    public ArrayList<Fragment> fragments;
    public DownloadsFragment downloadFragment;
    public MediaPagerAdapter pagerAdapter;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download);

        viewPager = findViewById(R.id.viewPager);

        // Setup Fragments
        fragments = new ArrayList<>();

        downloadFragment = new DownloadsFragment();

        fragments.add(downloadFragment);
        // Setup Adapters & ViewPager
        pagerAdapter = new MediaPagerAdapter(getSupportFragmentManager(), this, fragments);
        // Keeps one page on each side of the current page alive; with the single page here, there
        // are no neighbours to keep.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(pagerAdapter);

    }
}
