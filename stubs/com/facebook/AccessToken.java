package com.facebook;

/**
 * Stand-in for the Facebook SDK's com.facebook.AccessToken (not served here). Only its type is
 * used: the callers pass null (no user token).
 */
public final class AccessToken {
    private AccessToken() {
    }
}
