// Stand-in for Google Mobile Ads' native NativeAd (not served here); the stand-in AdLoader never
// hands one out.
package com.google.android.gms.ads.nativead;

/**
 * Far fewer accessors than the real NativeAd.
 */
public abstract class NativeAd {
    public abstract String getHeadline();

    public abstract String getBody();

    public abstract String getCallToAction();

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
