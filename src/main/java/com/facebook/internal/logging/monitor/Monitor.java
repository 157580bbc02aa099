/*
 * Static set-up of the monitoring singletons, run once when the class loads. It creates the shared
 * MonitorLoggingQueue and MonitorLoggingStore if they are absent, builds the MonitorLoggingManager
 * from them and keeps it in monitorLoggingManager. It also creates the MetricsUtil instance and an
 * empty samplingRatesMap. Each singleton is checked and set while holding its own class lock, so
 * other code that creates it with the same pattern ends up with one shared instance.
 */
package com.facebook.internal.logging.monitor;

import com.facebook.internal.logging.LoggingManager;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.atomic.AtomicLong;

public class Monitor {
    /**
     * Defaults to false; nothing in this class sets it.
     */
    public static boolean isEnabled;
    public static final LoggingManager monitorLoggingManager;
    /**
     * Maps metric keys from the server config to their rates; the "default" entry is never stored
     * here.
     */
    public static final Map<String, Integer> samplingRatesMap;

    static {
        new Random();
        MonitorLoggingQueue existing = MonitorLoggingQueue.monitorLoggingQueue;
        MonitorLoggingQueue loggingQueue;
        synchronized (MonitorLoggingQueue.class) {
            if (MonitorLoggingQueue.monitorLoggingQueue == null) {
                MonitorLoggingQueue.monitorLoggingQueue = new MonitorLoggingQueue();
            }
            loggingQueue = MonitorLoggingQueue.monitorLoggingQueue;
        }
        MonitorLoggingStore loggingStore;
        synchronized (MonitorLoggingStore.class) {
            if (MonitorLoggingStore.monitorLoggingStore == null) {
                MonitorLoggingStore.monitorLoggingStore = new MonitorLoggingStore();
            }
            loggingStore = MonitorLoggingStore.monitorLoggingStore;
        }
        Integer constant = MonitorLoggingManager.MAX_LOG_NUMBER_PER_REQUEST;
        MonitorLoggingManager loggingManager;
        // The MonitorLoggingManager is built from the queue and store obtained above, so those
        // must be created first.
        synchronized (MonitorLoggingManager.class) {
            if (MonitorLoggingManager.monitorLoggingManager == null) {
                // If a manager already exists, it is kept as it is, and the queue and store
                // fetched above are not given to it.
                MonitorLoggingManager.monitorLoggingManager = new MonitorLoggingManager(loggingQueue, loggingStore);
            }
            loggingManager = MonitorLoggingManager.monitorLoggingManager;
        }
        monitorLoggingManager = loggingManager;
        synchronized (MetricsUtil.class) {
            if (MetricsUtil.metricsUtil == null) {
                MetricsUtil.metricsUtil = new MetricsUtil();
            }
        }
        // Filled later by SamplingRatesLoader.run with per-key sample rates.
        samplingRatesMap = new HashMap<>();
        new AtomicLong(0);
    }
}
