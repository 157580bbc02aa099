package com.facebook.internal.logging;

/**
 * Stand-in for a class of the Facebook SDK itself (its logging cache interface, as the SDK's other
 * classes here use it). Nothing calls its members.
 * Served as facebook-core, but its graph requests go only to Facebook's own servers, and no setting
 * points them at this machine.
 */
public interface LoggingCache {
}
