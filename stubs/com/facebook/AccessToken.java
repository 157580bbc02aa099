package com.facebook;

/**
 * Stand-in for the Facebook SDK's com.facebook.AccessToken. Only its type is used: the callers
 * pass null (no user token).
 * Served as facebook-core, but its graph requests go only to Facebook's own servers, and no setting
 * points them at this machine.
 */
public final class AccessToken {
    private AccessToken() {
    }
}
