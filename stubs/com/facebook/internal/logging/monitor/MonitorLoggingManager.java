/*
 * Keeps the queue and store passed to its constructor plus a static shared instance; nothing here
 * sends logs.
 */
package com.facebook.internal.logging.monitor;

import com.facebook.internal.logging.LoggingManager;

/**
 * Stand-in for a class of the Facebook SDK itself (the monitor's logging manager, as the SDK's
 * other classes here use it): the shared instance that Monitor builds from the MonitorLoggingQueue
 * and the MonitorLoggingStore.
 * Served as facebook-core, but its graph requests go only to Facebook's own servers, and no setting
 * points them at this machine.
 */
public class MonitorLoggingManager implements LoggingManager {
    public static final Integer MAX_LOG_NUMBER_PER_REQUEST = 100;
    public static MonitorLoggingManager monitorLoggingManager;
    public final MonitorLoggingQueue logQueue;
    public final MonitorLoggingStore logStore;

    public MonitorLoggingManager(MonitorLoggingQueue monitorLoggingQueue, MonitorLoggingStore monitorLoggingStore) {
        this.logQueue = monitorLoggingQueue;
        this.logStore = monitorLoggingStore;
    }
}
