/*
 * One error report kept as a JSON file. One constructor makes a new report, with a file name built
 * from the current second; the other reads an existing file by name through
 * InstrumentUtility.readFile. toString turns the fields back into JSON using the keys timestamp
 * and error_message.
 */
package com.facebook.internal.instrument.errorreport;

import com.facebook.internal.instrument.InstrumentUtility;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Error report kept as a JSON file. filename is the file name, timestamp is the time in seconds
 * and errorMessage is the message.
 */
public final class ErrorReportData {
    public Long timestamp;
    public String errorMessage;
    public String filename;

    @Override
    public String toString() {
        JSONObject errorReport = new JSONObject();
        try {
            // A null timestamp, as left when a file could not be read, is left out of the JSON
            // instead of being written.
            if (this.timestamp != null) {
                errorReport.put("timestamp", this.timestamp);
            }
            // In org.json, putting a null value removes the key, so a null message gives an object
            // with no error_message.
            errorReport.put("error_message", this.errorMessage);
        } catch (JSONException e) {
            errorReport = null;
        }
        // A failed put leaves errorReport null, so toString returns null instead of partial JSON.
        if (errorReport == null) {
            return null;
        }
        return errorReport.toString();
    }

    public ErrorReportData(File file) {
        this.filename = file.getName();
        JSONObject json = InstrumentUtility.readFile(this.filename, true);
        // When readFile returns null, timestamp and errorMessage stay null.
        if (json != null) {
            // A file with no timestamp key gives 0, not null, so a report read from a parsed file
            // always has a timestamp.
            this.timestamp = json.optLong("timestamp", 0);
            // With null as the fallback, errorMessage stays null when the key is absent.
            this.errorMessage = json.optString("error_message", null);
        }
    }

    public ErrorReportData(String errorMessage) {
        // Seconds, not milliseconds. For example, 12345678 ms gives 12345, so the name is
        // error_log_12345.json. Two reports in the same second get the same name.
        this.timestamp = Long.valueOf(System.currentTimeMillis() / 1000);
        this.errorMessage = errorMessage;
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("error_log_");
        stringBuffer.append(this.timestamp);
        stringBuffer.append(".json");
        this.filename = stringBuffer.toString();
    }
}
