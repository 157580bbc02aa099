package com.facebook.internal.f0.d;

import java.util.LinkedList;
import java.util.Queue;

public class e implements com.facebook.internal.f0.b {
    /**
     * Shared instance, set lazily by c's static block under the e class lock.
     */
    public static e b;
    public static final Integer c = 100;
    public Queue<com.facebook.internal.f0.a> a = new LinkedList<>();
}
