/*
 * Keeps monitor log entries in arrival order in a LinkedList, serving as a LoggingCache. One
 * shared instance is created by Monitor's static block.
 */
package com.facebook.internal.logging.monitor;

import com.facebook.internal.logging.ExternalLog;
import com.facebook.internal.logging.LoggingCache;

import java.util.LinkedList;
import java.util.Queue;

public class MonitorLoggingQueue implements LoggingCache {
    /**
     * Shared instance, set lazily by Monitor's static block under the MonitorLoggingQueue class
     * lock.
     */
    public static MonitorLoggingQueue monitorLoggingQueue;
    public static final Integer FLUSH_LIMIT = 100;
    public Queue<ExternalLog> logQueue = new LinkedList<>();
}
