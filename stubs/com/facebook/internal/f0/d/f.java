package com.facebook.internal.f0.d;

/**
 * Stand-in for a class of the Facebook SDK itself (the monitor's log store, under R8's name as
 * the SDK's other classes here use it; not served here): only the shared instance that c creates.
 */
public class f {
    public static f a;
}
