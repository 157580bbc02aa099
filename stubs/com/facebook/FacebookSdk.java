package com.facebook;

import android.content.Context;

import com.facebook.internal.Validate;

/**
 * Stand-in for the Facebook SDK's com.facebook.FacebookSdk: the application context and
 * application id that the SDK's own classes read. sdkInitialize(Context) initialises it; the
 * application id is set with setApplicationId (the stand-in reads no manifest meta-data).
 * Served as facebook-core, but its graph requests go only to Facebook's own servers, and no setting
 * points them at this machine.
 */
public final class FacebookSdk {
    private static volatile Context applicationContext;
    private static volatile String applicationId;

    private FacebookSdk() {
    }

    public static synchronized void sdkInitialize(Context context) {
        applicationContext = context.getApplicationContext();
    }

    public static boolean isInitialized() {
        return applicationContext != null;
    }

    public static Context getApplicationContext() {
        Validate.sdkInitialized();
        return applicationContext;
    }

    public static String getApplicationId() {
        Validate.sdkInitialized();
        return applicationId;
    }

    public static void setApplicationId(String id) {
        applicationId = id;
    }
}
