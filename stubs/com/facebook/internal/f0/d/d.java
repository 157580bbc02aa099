package com.facebook.internal.f0.d;

/**
 * Stand-in for a class of the Facebook SDK itself (the monitor's logging manager, under R8's name
 * as the SDK's other classes here use it; not served here): the shared instance that c builds
 * from the queue e and the store f.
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
