/*
 * Builds a browser-style home screen: a search field with a search button, eight shortcut tiles,
 * an overflow button and an options menu. Each click target gets a listener object, and most of
 * those listeners are handed this activity. The overflow menu is inflated from its own layout, its
 * eight entries get listeners, and it is wrapped in a PopupWindow stored in popupMenu. The views
 * and the popup sit in public fields, so any code holding the activity can reach them. The options
 * menu opens the bookmarks screen on tab 0 or the downloads screen, and back closes the activity.
 */
package download.video.downloader.free.DowVideoPAck.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import download.video.downloader.free.DataActivityMain.ActBookMarkAccc;
import download.video.downloader.free.DataActivityMain.DownloadVideoActivity;
import download.video.downloader.free.R;

import download.video.ui.listeners.BookmarksTabOneClickListener;
import download.video.ui.listeners.BookmarksTabZeroClickListener;
import download.video.ui.listeners.ChingariClickListener;
import download.video.ui.listeners.DropDownClickListener;
import download.video.ui.listeners.FacebookClickListener;
import download.video.ui.listeners.GoogleClickListener;
import download.video.ui.listeners.InstagramClickListener;
import download.video.ui.listeners.LikeeClickListener;
import download.video.ui.listeners.MitronSwiperClickListener;
import download.video.ui.listeners.EmptyClickListener;
import download.video.ui.listeners.IdleClickListener;
import download.video.ui.listeners.InertClickListener;
import download.video.ui.listeners.NoOpClickListener;
import download.video.ui.listeners.SilentClickListener;
import download.video.ui.listeners.OpenDownloadsClickListener;
import download.video.ui.listeners.SearchClickListener;
import download.video.ui.listeners.ShareChatClickListener;
import download.video.ui.listeners.VidStatusClickListener;

public class HomeBrowserAc extends AppCompatActivity {

	public EditText searchField;
	/**
	 * Created in onCreate with a fixed width and wrap-content height, and made focusable, so while
	 * it is shown it takes key input such as back.
	 */
	public PopupWindow popupMenu;

	public ConstraintLayout shortcutLayout1;
	public ConstraintLayout shortcutLayout2;
	public ConstraintLayout shortcutLayout3;
	public ConstraintLayout shortcutLayout4;
	public ConstraintLayout shortcutLayout5;
	public ConstraintLayout shortcutLayout6;
	public ConstraintLayout shortcutLayout7;
	public ConstraintLayout shortcutLayout8;

	/**
	 * Filled from the under_development_sites array resource in onCreate, so it is null before
	 * that call.
	 */
	public String[] underDevelopmentSites;
	public ImageView moreButton;
	public ImageView searchUrlButton;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_browser_home_screen);

		getSharedPreferences("filename", MODE_PRIVATE);

		underDevelopmentSites = getResources().getStringArray(R.array.under_development_sites);


		searchField = findViewById(R.id.home_screen_searchView);
		searchUrlButton = findViewById(R.id.search_url_btn);
		ImageView settingsButton = findViewById(R.id.iv_settings);

		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

		// With a null parent, the layout_ attributes on the popup layout's root are not applied;
		// the PopupWindow constructor below sets the size instead.
		View popupWidgetView = inflater.inflate(R.layout.popup_menu, null);

		ConstraintLayout bookmarkBtn = popupWidgetView.findViewById(R.id.con_bookmark);
		ConstraintLayout historyBtn = popupWidgetView.findViewById(R.id.con_history);
		ConstraintLayout myDownloadsBtn = popupWidgetView.findViewById(R.id.con_my_downloads);
		ConstraintLayout settingsBtn = popupWidgetView.findViewById(R.id.con_settings);
		ConstraintLayout shareAppBtn = popupWidgetView.findViewById(R.id.con_share_app);
		ConstraintLayout termsAndCndns = popupWidgetView.findViewById(R.id.con_terms_and_condition);
		ConstraintLayout privacyPolicyBtn = popupWidgetView.findViewById(R.id.con_privacy_policy);
		ConstraintLayout infoBtn = popupWidgetView.findViewById(R.id.con_info);

		// The bookmark, history and downloads entries get new listeners that hold this activity,
		// while the other five entries share static INSTANCE listeners that take no activity.
		bookmarkBtn.setOnClickListener(new BookmarksTabZeroClickListener(this));

		historyBtn.setOnClickListener(new BookmarksTabOneClickListener(this));

		myDownloadsBtn.setOnClickListener(new OpenDownloadsClickListener(this));

		settingsBtn.setOnClickListener(NoOpClickListener.INSTANCE);

		shareAppBtn.setOnClickListener(IdleClickListener.INSTANCE);

		termsAndCndns.setOnClickListener(InertClickListener.INSTANCE);

		privacyPolicyBtn.setOnClickListener(SilentClickListener.INSTANCE);

		infoBtn.setOnClickListener(EmptyClickListener.INSTANCE);

		// The width 360 is in pixels, so the popup's on-screen width changes with screen density;
		// the final true makes the window focusable.
		popupMenu = new PopupWindow(popupWidgetView, 360, ViewGroup.LayoutParams.WRAP_CONTENT, true);

		moreButton = findViewById(R.id.iv_more);

		// Tiles con_1 to con_8 are bound in order to the eight site listeners below, and each
		// listener is given this activity.
		shortcutLayout1 = findViewById(R.id.con_1);
		shortcutLayout2 = findViewById(R.id.con_2);
		shortcutLayout3 = findViewById(R.id.con_3);
		shortcutLayout4 = findViewById(R.id.con_4);
		shortcutLayout5 = findViewById(R.id.con_5);
		shortcutLayout6 = findViewById(R.id.con_6);
		shortcutLayout7 = findViewById(R.id.con_7);
		shortcutLayout8 = findViewById(R.id.con_8);

		shortcutLayout1.setOnClickListener(new GoogleClickListener(this));

		shortcutLayout2.setOnClickListener(new FacebookClickListener(this));

		shortcutLayout3.setOnClickListener(new InstagramClickListener(this));

		shortcutLayout4.setOnClickListener(new ShareChatClickListener(this));

		shortcutLayout5.setOnClickListener(new LikeeClickListener(this));

		shortcutLayout6.setOnClickListener(new VidStatusClickListener(this));

		shortcutLayout7.setOnClickListener(new MitronSwiperClickListener(this));

		shortcutLayout8.setOnClickListener(new ChingariClickListener(this));

		// The listener gets the activity, which exposes popupMenu as a public field.
		moreButton.setOnClickListener(new DropDownClickListener(this));

		// The listener gets the activity, whose public searchField holds the typed text.
		searchUrlButton.setOnClickListener(new SearchClickListener(this));

		DisplayMetrics dimensions = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dimensions);

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returning true makes the inflated menu show.
		getMenuInflater().inflate(R.menu.main_activity_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		Intent intent;
		// The two known items only build an intent, and both share the single startActivity call
		// after the switch; any other id goes to the superclass, and its result is returned.
		switch (item.getItemId()) {
			case R.id.action_bookmark:
				intent = new Intent(HomeBrowserAc.this, ActBookMarkAccc.class);
				// The bookmarks screen receives "settab" set to 0.
				intent.putExtra("settab", 0);
				break;
			case R.id.action_my_download_folder:
				intent = new Intent(HomeBrowserAc.this, DownloadVideoActivity.class);
				break;
			default:
				return super.onOptionsItemSelected(item);
		}
		startActivity(intent);
		return true;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

	}

	/**
	 * Starts false and is public, so code outside this class that holds the activity can set or
	 * read it.
	 */
	public boolean unsupportedSiteEntered=false;


	@Override
	public void onBackPressed() {



		super.onBackPressed();

		HomeBrowserAc.this.finish();

	}

}
