package com.facebook.internal.f0.d;

/**
 * Stand-in for a class of the Facebook SDK itself (a monitor singleton, under R8's name as the
 * SDK's other classes here use it): only the shared instance that c creates.
 * Served as facebook-core, but its graph requests go only to Facebook's own servers, and no setting
 * points them at this machine.
 */
public class a {
    public static a a;
}
