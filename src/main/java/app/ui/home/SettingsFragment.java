/*
 * Builds the settings screen: it inflates the layout, shows the saved download location and the
 * app version, and attaches one listener to each row. The row listeners receive this fragment and
 * share its public fields, such as lastClickMillis for a one-second tap guard and historyPrefs for
 * the history store.
 */
package app.ui.home;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import download.video.downloader.free.R;
import androidx.fragment.app.Fragment;
import app.storage.AppPreferences;

public class SettingsFragment extends Fragment {

    /**
     * Assigned by HistoryClearListener when history is cleared; it stays null until then.
     */
    public SharedPreferences historyPrefs;
    public ConstraintLayout locationLayout, shareLayout, historyLayout, cookiesLayout, clearCacheLayout, privacyLayout, termsLayout, versionLayout;
    /**
     * These are static, so the most recent onCreateView call owns these views, and a second instance
     * overwrites them for both.
     */
    public static TextView pathText;
    public static TextView versionText;
    public String versionName;
    /**
     * Elapsed-realtime time of the last accepted tap in the share, privacy and terms listeners. It
     * starts at 0, so the first tap passes once more than a second has passed since boot.
     */
    public long lastClickMillis;

    /**
     * Returns the default display's width in pixels, for example 1080 on a 1080 by 2340 screen.
     */
    public static int screenWidth(Context context) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.widthPixels;
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_settings, viewGroup, false);

        locationLayout = view.findViewById(R.id.con_location);
        pathText = view.findViewById(R.id.tv_path);
        clearCacheLayout = view.findViewById(R.id.con_clear_cache);
        historyLayout = view.findViewById(R.id.con_history);
        cookiesLayout = view.findViewById(R.id.con_cookies);
        shareLayout = view.findViewById(R.id.con_share_app);
        privacyLayout = view.findViewById(R.id.con_privacy);
        termsLayout = view.findViewById(R.id.con_terms);
        versionLayout = view.findViewById(R.id.con_version);
        versionText = view.findViewById(R.id.tv_version_name);


        // Shows the stored path as text, or the default string when no download location has been
        // saved.
        pathText.setText(AppPreferences.getString("downloadLocation", "storage/emulated/0/VideoDownload/"));

        try {
            PackageInfo pInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
            versionName = pInfo.versionName;
            // versionName can be null in PackageInfo; in that case the layout's own text for the
            // version stays as it is.
            if (versionName != null) {
                versionText.setText(versionName);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        locationLayout.setOnClickListener(NoOpClickListener.INSTANCE);

        shareLayout.setOnClickListener(new ShareClickListener(this));

        historyLayout.setOnClickListener(new ClearHistoryListener(this));

        cookiesLayout.setOnClickListener(new ClearCookiesClickListener(this));

        clearCacheLayout.setOnClickListener(new ClearCacheListener(this));

        // The privacy, terms and share rows all check lastClickMillis, so a tap on one blocks the
        // others too: a share tap at 5000 ms makes a terms tap at 5500 ms return early.
        privacyLayout.setOnClickListener(new PrivacyClickListener2(this));

        termsLayout.setOnClickListener(new TermsClickListener2(this));

        versionLayout.setOnClickListener(new CacheMessageListener(this));

        return view;
    }

}
