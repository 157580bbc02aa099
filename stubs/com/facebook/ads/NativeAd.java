// Stand-in for Facebook Audience Network's NativeAd (not served here); it never fills (see
// NativeAdBase).
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

public class NativeAd extends NativeAdBase {
    private final String placementId;

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    /**
     * Does nothing in this stub, unlike the Facebook SDK, which tracks clicks and impressions on
     * these views.
     */
    public void registerViewForInteraction(View view, MediaView mediaView, MediaView adIconView, List<View> clickableViews) {
    }
}
