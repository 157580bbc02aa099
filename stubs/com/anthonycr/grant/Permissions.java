package com.anthonycr.grant;

/**
 * Stand-in for the Grant library's com.anthonycr.grant.Permissions (not served by any
 * registry): the state reported for one permission.
 */
enum Permissions {
    GRANTED,
    DENIED,
    NOT_FOUND
}
