/*
 * A log entry that can turn itself into a JSONObject and, being Serializable, can be written out
 * whole.
 */
package com.facebook.internal.logging;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * Entries are Serializable, so implementations must keep their fields serializable.
 */
public interface ExternalLog extends Serializable {
    JSONObject convertToJSONObject();
}
