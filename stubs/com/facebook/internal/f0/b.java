package com.facebook.internal.f0;

/**
 * Stand-in for a class of the Facebook SDK itself (its logging cache interface, under R8's name
 * as the SDK's other classes here use it). Nothing calls its members.
 * Served as facebook-core, but its graph requests go only to Facebook's own servers, and no setting
 * points them at this machine.
 */
public interface b {
}
