package com.facebook.internal.e0.j;

import com.facebook.internal.instrument.InstrumentUtility;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Error report kept as a JSON file. a_4 is the file name, c is the time in seconds and b is the
 * message.
 */
public final class a {
    public Long c;
    public String b;
    public String a_4;

    @Override
    public String toString() {
        JSONObject errorReport = new JSONObject();
        try {
            if (this.c != null) {
                errorReport.put("timestamp", this.c);
            }
            errorReport.put("error_message", this.b);
        } catch (JSONException e) {
            errorReport = null;
        }
        // A failed put leaves errorReport null, so toString returns null instead of partial JSON.
        if (errorReport == null) {
            return null;
        }
        return errorReport.toString();
    }

    public a(File file) {
        this.a_4 = file.getName();
        JSONObject json = InstrumentUtility.readFile(this.a_4, true);
        // When readFile returns null, c and b stay null.
        if (json != null) {
            this.c = json.optLong("timestamp", 0);
            this.b = json.optString("error_message", null);
        }
    }

    public a(String errorMessage) {
        // Seconds, not milliseconds. For example, 12345678 ms gives 12345, so the name is
        // error_log_12345.json. Two reports in the same second get the same name.
        this.c = Long.valueOf(System.currentTimeMillis() / 1000);
        this.b = errorMessage;
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("error_log_");
        stringBuffer.append(this.c);
        stringBuffer.append(".json");
        this.a_4 = stringBuffer.toString();
    }
}
