/*
 * Shows two tabs, "Whatsapp" and "Business Whatsapp", above a ViewPager whose VideoPagerAdapter is
 * given the tab count, and keeps the selected tab and the visible page in step in both directions.
 * It also handles the result of a permission request with code 1234. If either storage permission
 * is still missing, the activity is recreated; if both are granted, it restarts as a new instance.
 */
package download.video.downloader.free.WAStatus;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import download.video.downloader.free.R;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import java.io.File;

import app.video.adapter.VideoPagerAdapter;

public class MainActivityWA extends AppCompatActivity {

	public ViewPager viewPager;
	/**
	 * Both storage permissions are checked in onRequestPermissionsResult; being public and static,
	 * the same array can be used by other code to make the request.
	 */
	public static final String[] storagePermissions = {
			Manifest.permission.READ_EXTERNAL_STORAGE,
			Manifest.permission.WRITE_EXTERNAL_STORAGE
	};


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_wa);

		TabLayout tabLayout = findViewById(R.id.tabLayout);
		viewPager = findViewById(R.id.viewPager);

		TabLayout.Tab whatsappTab = tabLayout.newTab();
		whatsappTab.setText("Whatsapp");
		tabLayout.addTab(whatsappTab);


		TabLayout.Tab businessWhatsappTab = tabLayout.newTab();
		businessWhatsappTab.setText("Business Whatsapp");

		tabLayout.addTab(businessWhatsappTab);

		// The count is read after both tabs are added, so the adapter gets 2; a tab added after
		// this line would not be counted.
		VideoPagerAdapter adapter = new VideoPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount());

		viewPager.setAdapter(adapter);


		// Swiping pages moves the tab selection; the listener below handles the other direction.
		viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
		TabLayout.OnTabSelectedListener onTabSelectedListener = new TabLayout.OnTabSelectedListener() {

			@Override
			public void onTabSelected(TabLayout.Tab tab) {
				// The tab position is used directly as the page index.
				viewPager.setCurrentItem(tab.getPosition());
			}

			@Override
			public void onTabUnselected(TabLayout.Tab tab) {
			}

			@Override
			public void onTabReselected(TabLayout.Tab tab) {
			}
		};
		// addOnTabSelectedListener keeps the same listener from being registered twice.
		tabLayout.addOnTabSelectedListener(onTabSelectedListener);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Only request code 1234 is handled, and an empty grantResults array, which Android
		// delivers when the request is cancelled, is ignored.
		if (requestCode == 1234 && grantResults.length > 0) {
			boolean permissionDenied = false;
			// Each permission's current state is checked again instead of reading grantResults. If
			// any is still not granted, the activity is
			// recreated. Otherwise it restarts as a fresh MainActivityWA.
			for (String permission : storagePermissions) {
				if (ContextCompat.checkSelfPermission(getApplicationContext(), permission) != PackageManager.PERMISSION_GRANTED) {
					permissionDenied = true;
					break;
				}
			}
			if(permissionDenied) {
				recreate();
			} else {
				// The current instance finishes and a new MainActivityWA is started in its place.
				finish();
				startActivity(new Intent(this, MainActivityWA.class));
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		File file = new File(Environment.getExternalStorageDirectory()+"/FreeVideoDownloader");
		File file1 = new File(Environment.getExternalStorageDirectory()+"/FreeVideoDownloader");
		file.getAbsolutePath();
		file1.getAbsolutePath();
	}

}
