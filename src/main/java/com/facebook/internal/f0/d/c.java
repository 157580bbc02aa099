package com.facebook.internal.f0.d;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.atomic.AtomicLong;

public class c {
    public static boolean a_4;
    public static final com.facebook.internal.f0.c b;
    public static final Map<String, Integer> c;

    static {
        new Random();
        e existing = e.b;
        e store;
        synchronized (e.class) {
            if (e.b == null) {
                e.b = new e();
            }
            store = e.b;
        }
        f dependency;
        synchronized (f.class) {
            if (f.a == null) {
                f.a = new f();
            }
            dependency = f.a;
        }
        Integer constant = d.c;
        d logger;
        // d is built from the e and f instances obtained above, so those must be created first.
        synchronized (d.class) {
            if (d.d == null) {
                d.d = new d(store, dependency);
            }
            logger = d.d;
        }
        b = logger;
        synchronized (a.class) {
            if (a.a == null) {
                a.a = new a();
            }
        }
        // Filled later by b.run with per-key sample rates.
        c = new HashMap<>();
        new AtomicLong(0);
    }
}
