package com.facebook.internal.f0.d;

/**
 * Stand-in for a class of the Facebook SDK itself (the monitor's logging manager, under R8's name
 * as the SDK's other classes here use it): the shared instance that c builds from the queue e
 * and the store f.
 * Served as facebook-core, but its graph requests go only to Facebook's own servers, and no setting
 * points them at this machine.
 */
public class d implements com.facebook.internal.f0.c {
    public static final Integer c = 100;
    public static d d;
    public final e a;
    public final f b;

    public d(e queue, f store) {
        this.a = queue;
        this.b = store;
    }
}
