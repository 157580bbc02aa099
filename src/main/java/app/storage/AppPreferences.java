/*
 * Static wrapper over one private SharedPreferences file named after the package. init must run
 * before any getter or putter, because they all read the static field. init uses the application
 * context, so the stored object does not keep an activity alive.
 */
package app.storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's own settings store: first_time, updateAppData, adsData, privacyPolicy,
 * termsAndCondition and downloadLocation, kept in one SharedPreferences file.
 */
public final class AppPreferences {

    private static SharedPreferences preferences;

    private AppPreferences() {
    }

    public static void init(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public static String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public static void putBoolean(String key, boolean value) {
        // apply writes to disk in the background; a read right after it already sees the new value
        // from memory.
        preferences.edit().putBoolean(key, value).apply();
    }

    public static void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
