/*
 * Only a static shared-instance field; no storage methods.
 */
package com.facebook.internal.logging.monitor;

/**
 * Stand-in for a class of the Facebook SDK itself (the monitor's log store, as the SDK's other
 * classes here use it): only the shared instance that Monitor creates.
 * Served as facebook-core, but its graph requests go only to Facebook's own servers, and no setting
 * points them at this machine.
 */
public class MonitorLoggingStore {
    public static MonitorLoggingStore monitorLoggingStore;
}
