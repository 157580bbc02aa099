/*
 * Values live in one map for each FirebaseApp. A fetch replaces the whole map from a background
 * thread under the instance lock, and getString reads it under that same lock, so a reader sees
 * either the old set or the new one, never a mix.
 */
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.FirebaseApp;

import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Stand-in for Firebase Remote Config (com.google.firebase.remoteconfig.FirebaseRemoteConfig,
 * not served here). It does the server's work with a server of one's own: fetchAndActivate()
 * GETs a JSON object of parameter values from the URL in the system property
 * "firebase.remoteconfig.url" on a background thread and activates them; getString returns the
 * activated value (a nested object or array as its JSON text), or "" when the key is missing.
 * With the property unset, or no answer / not HTTP 200 / not a JSON object, the task fails.
 * The minimum fetch interval is kept but every fetch goes to the server.
 */
public class FirebaseRemoteConfig {
    public static final String URL_PROPERTY = "firebase.remoteconfig.url";
    public static final String DEFAULT_VALUE_FOR_STRING = "";

    private static final Map<FirebaseApp, FirebaseRemoteConfig> instances = new HashMap<>();

    private final Map<String, String> activated = new HashMap<>();
    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();

    private FirebaseRemoteConfig() {
    }

    public static FirebaseRemoteConfig getInstance() {
        return getInstance(FirebaseApp.getInstance());
    }

    public static synchronized FirebaseRemoteConfig getInstance(FirebaseApp app) {
        FirebaseRemoteConfig config = instances.get(app);
        if (config == null) {
            config = new FirebaseRemoteConfig();
            instances.put(app, config);
        }
        return config;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        synchronized (this) {
            this.settings = settings;
        }
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        source.setResult(null);
        return source.getTask();
    }

    /**
     * The task's result is true when the fetched values differ from the active ones.
     */
    public Task<Boolean> fetchAndActivate() {
        final TaskCompletionSource<Boolean> source = new TaskCompletionSource<>();
        final String address = System.getProperty(URL_PROPERTY);
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> fetched;
                try {
                    fetched = fetch(address);
                } catch (Exception e) {
                    source.setException(e);
                    return;
                }
                boolean changed;
                synchronized (FirebaseRemoteConfig.this) {
                    // The map is replaced whole rather than merged, so a key missing from the new
                    // fetch now reads as "". For example, active {a:"1"} and fetched {b:"2"} give
                    // changed true, and then getString("a") returns "".
                    changed = !fetched.equals(activated);
                    activated.clear();
                    activated.putAll(fetched);
                }
                source.setResult(changed);
            }
        }, "FirebaseRemoteConfig-fetch").start();
        return source.getTask();
    }

    public synchronized String getString(String key) {
        String value = activated.get(key);
        return value != null ? value : DEFAULT_VALUE_FOR_STRING;
    }

    private static Map<String, String> fetch(String address) throws Exception {
        if (address == null || address.isEmpty()) {
            throw new IOException("Remote config fetch failed: no server set (system property " + URL_PROPERTY + ")");
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        try {
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("Remote config fetch failed: HTTP " + code + " from " + address);
            }
            InputStream in = connection.getInputStream();
            String text = new String(in.readAllBytes(), "UTF-8");
            in.close();
            JSONObject json = new JSONObject(text);
            Map<String, String> values = new HashMap<>();
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // String.valueOf turns other JSON types into text, so 5 becomes "5" and true
                // becomes "true"; a JSON null becomes "null", not the "" default.
                values.put(key, String.valueOf(json.get(key)));
            }
            return values;
        } finally {
            connection.disconnect();
        }
    }
}
