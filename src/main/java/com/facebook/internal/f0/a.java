package com.facebook.internal.f0;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * Entries are Serializable, so implementations must keep their fields serializable.
 */
public interface a extends Serializable {
    JSONObject i();
}
