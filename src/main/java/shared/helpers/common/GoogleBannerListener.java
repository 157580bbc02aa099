/*
 * Holds the banner it listens to, plus what a Facebook fallback needs. The loaded banner is added
 * to the layout here, whereas on the Facebook path AppHelper adds the banner before loading.
 */
package shared.helpers.common;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

/**
 * Google banner listener: puts the banner into the layout when it loads; when it fails, loads the
 * Facebook banner instead (facebookId null: no fallback, adContainer, if any, is hidden).
 */
public class GoogleBannerListener extends AdListener {
    public final LinearLayout layout;
    public final RelativeLayout adContainer;
    public final AdView banner;
    public final Activity activity;
    public final String facebookId;
    /**
     * Read only when facebookId is set.
     */
    public final com.facebook.ads.AdSize facebookSize;

    public GoogleBannerListener(LinearLayout layout, RelativeLayout adContainer, AdView banner, Activity activity,
                                String facebookId, com.facebook.ads.AdSize facebookSize) {
        this.layout = layout;
        this.adContainer = adContainer;
        this.banner = banner;
        this.activity = activity;
        this.facebookId = facebookId;
        this.facebookSize = facebookSize;
    }

    @Override
    public void onAdLoaded() {
        // Clearing first leaves only this banner in the layout, for example removing a Facebook
        // banner that failed before this fallback loaded, and it lets a repeated load add the same
        // view again.
        layout.removeAllViews();
        layout.addView(banner);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        if (facebookId != null) {
            // The Facebook listener that AppHelper makes has a null Google id, so its failure ends
            // the chain by hiding adContainer.
            AppHelper.loadFacebookBanner(activity, layout, facebookId, adContainer, facebookSize);
        } else if (adContainer != null) {
            adContainer.setVisibility(View.GONE);
        }
    }
}
