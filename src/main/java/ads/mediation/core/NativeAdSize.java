/*
 * Single-value enum naming the native slot size passed to loadNative.
 */
package ads.mediation.core;

/**
 * Size of a native ad slot; the 150dp layouts the callers pass are the only one in use.
 */
public enum NativeAdSize {
    BIG
}
