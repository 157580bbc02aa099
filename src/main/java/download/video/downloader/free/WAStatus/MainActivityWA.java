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

import i.b.c.j_2;

import java.io.File;

import app.video.adapter.VideoPagerAdapter;
import app.storage.StatusDirs;

/**
 * Status screen with two tabs and a ViewPager kept in step both ways: swiping moves the tab strip,
 * and tapping a tab moves the pager.
 */
public class MainActivityWA extends j_2 {

	public ViewPager viewPager;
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

		TabLayout.g tab1 = tabLayout.h();
		tab1.b("Whatsapp");
		tabLayout.a(tab1, tabLayout.k.isEmpty());


		TabLayout.g tab2 = tabLayout.h();
		tab2.b("Business Whatsapp");

		tabLayout.a(tab2, tabLayout.k.isEmpty());

		// The adapter is sized from getTabCount(), so both tabs must be added before this line.
		VideoPagerAdapter adapter = new VideoPagerAdapter(w(), tabLayout.getTabCount());

		viewPager.setAdapter(adapter);


		viewPager.b(new TabLayout.h_2(tabLayout));
		TabLayout.d onTabSelectedListener = new TabLayout.d() {

			public void c(TabLayout.g tab) {
				viewPager.setCurrentItem(tab.d);
			}

			public void a(TabLayout.g tab) {
			}

			public void b(TabLayout.g tab) {
			}
		};
		// This check keeps the same listener from being registered twice.
		if (!tabLayout.Q.contains(onTabSelectedListener)) {
			tabLayout.Q.add(onTabSelectedListener);
		}
	}

	@Override
	public void onBackPressed() {
		p.a();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Only request code 1234 is handled. An empty grantResults array is ignored.
		if (requestCode == 1234 && grantResults.length > 0) {
			boolean permissionDenied = false;
			// Each permission's current state is checked again instead of reading grantResults. If
			// any is still not granted, user data is cleared on API 19+ and the activity is
			// recreated. Otherwise it restarts as a fresh MainActivityWA.
			for (String permission : storagePermissions) {
				if (i.i.c.a.a(getApplicationContext(), permission) != PackageManager.PERMISSION_GRANTED) {
					permissionDenied = true;
					break;
				}
			}
			if(permissionDenied) {
				if (Build.VERSION.SDK_INT >= 19) {
					((ActivityManager)getSystemService(ACTIVITY_SERVICE)).clearApplicationUserData();
				}
				recreate();
			} else {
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
		File directory = StatusDirs.directory;
		file1.getAbsolutePath();
	}

}
