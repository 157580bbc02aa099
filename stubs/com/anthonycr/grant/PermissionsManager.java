package com.anthonycr.grant;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for the Grant library's com.anthonycr.grant.PermissionsManager (not served by any
 * registry): checks each asked permission and reports it to the action (a permission that
 * android.Manifest.permission does not name as NOT_FOUND, which counts as granted), and requests
 * the missing ones with request code 1 unless a request for them is already pending. The
 * library's notifyPermissionsChange, which reports the request's answer, is left out: the app
 * does not forward its results, so a granted permission is seen at the next call.
 */
public class PermissionsManager {
    private static PermissionsManager instance;

    private final Set<String> pendingRequests = new HashSet<>(1);
    private final Set<String> knownPermissions = new HashSet<>(1);

    private PermissionsManager() {
        for (java.lang.reflect.Field field : android.Manifest.permission.class.getFields()) {
            try {
                knownPermissions.add((String) field.get(""));
            } catch (Exception e) {
            }
        }
    }

    public static synchronized PermissionsManager getInstance() {
        if (instance == null) {
            instance = new PermissionsManager();
        }
        return instance;
    }

    public synchronized void requestPermissionsIfNecessaryForResult(Activity activity, String[] permissions, PermissionsResultAction action) {
        if (activity == null) {
            return;
        }
        if (action != null) {
            action.registerPermissions(permissions);
        }
        List<String> toRequest = new ArrayList<>(permissions.length);
        for (String permission : permissions) {
            Permissions result;
            if (!knownPermissions.contains(permission)) {
                result = Permissions.NOT_FOUND;
            } else if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (!pendingRequests.contains(permission)) {
                        toRequest.add(permission);
                    }
                    continue;
                }
                result = Permissions.DENIED;
            } else {
                result = Permissions.GRANTED;
            }
            if (action != null) {
                action.onResult(permission, result);
            }
        }
        if (!toRequest.isEmpty()) {
            pendingRequests.addAll(toRequest);
            ActivityCompat.requestPermissions(activity, toRequest.toArray(new String[0]), 1);
        }
    }
}
