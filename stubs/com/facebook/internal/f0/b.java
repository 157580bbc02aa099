package com.facebook.internal.f0;

/**
 * Stand-in for a class of the Facebook SDK itself (its logging cache interface, under R8's name
 * as the SDK's other classes here use it; not served here). Nothing calls its members.
 */
public interface b {
}
