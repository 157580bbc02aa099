package com.anthonycr.grant;

import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the Grant library's com.anthonycr.grant.PermissionsResultAction (not served by
 * any registry): told of each permission's result; onGranted runs on the main thread once every
 * asked permission is granted, onDenied for each one denied.
 */
public abstract class PermissionsResultAction {
    private final Set<String> permissions = new HashSet<>(1);
    private final Handler handler = new Handler(Looper.getMainLooper());

    public abstract void onGranted();

    public abstract void onDenied(String permission);

    /**
     * A permission the system does not know counts as granted.
     */
    synchronized void onResult(final String permission, Permissions result) {
        permissions.remove(permission);
        if (result == Permissions.DENIED) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    onDenied(permission);
                }
            });
        } else if (permissions.isEmpty()) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    onGranted();
                }
            });
        }
    }

    synchronized void registerPermissions(String[] perms) {
        Collections.addAll(permissions, perms);
    }
}
