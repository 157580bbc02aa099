package com.facebook.internal;

import com.facebook.FacebookSdk;

/**
 * Stand-in for the Facebook SDK's com.facebook.internal.Validate: only sdkInitialized(), which
 * throws (an IllegalStateException, where the SDK throws its FacebookSdkNotInitializedException)
 * until FacebookSdk.sdkInitialize has run.
 * Served as facebook-core, but its graph requests go only to Facebook's own servers, and no setting
 * points them at this machine.
 */
public final class Validate {
    private Validate() {
    }

    public static void sdkInitialized() {
        if (!FacebookSdk.isInitialized()) {
            throw new IllegalStateException("The SDK has not been initialized, make sure to call FacebookSdk.sdkInitialize() first.");
        }
    }
}
