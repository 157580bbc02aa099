/*
 * Hosts a single SettingsFragment in a ViewPager through MediaPagerAdapter, set up the same way as
 * DownloadActivity. After onCreate, the fragment list, the fragment and the adapter stay in public
 * fields.
 */
package download.video.downloader.free.activities;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import download.video.downloader.free.R;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import app.media.adapters.MediaPagerAdapter;
import app.ui.home.SettingsFragment;

public class SettingActivity extends AppCompatActivity {

    public ViewPager viewPager;
    public ArrayList<Fragment> fragments;
    public SettingsFragment settingsFragment;
    public MediaPagerAdapter pagerAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        viewPager = findViewById(R.id.viewPager);

        // Setup Fragments
        fragments = new ArrayList<>();

        settingsFragment = new SettingsFragment();

        fragments.add(settingsFragment);

        // Setup Adapters & ViewPager
        pagerAdapter = new MediaPagerAdapter(getSupportFragmentManager(), this, fragments);
        // A limit of 1 keeps one neighbour on each side, and the single page here has none.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(pagerAdapter);
    }
}
