/*
 * Callback for the upload of a batch of error reports. It holds the reports that were sent and
 * deletes each report's file by name when the response has no error and a true "success" field.
 */
package com.facebook.internal.instrument.errorreport;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.internal.instrument.InstrumentUtility;

import java.util.ArrayList;

import org.json.JSONException;

public final class ErrorReportsUploadCallback implements GraphRequest.Callback {
    /**
     * Raw ArrayList; each element is cast to ErrorReportData at deletion time, so the list must
     * hold only those.
     */
    public final ArrayList validReports;

    @Override
    public void onCompleted(GraphResponse response) {
        // A response error or a missing success flag keeps the files. The JSONException is
        // swallowed, so nothing is deleted.
        try {
            // Delete the stored report files once the upload succeeded
            if (response.getError() == null && response.getJSONObject().getBoolean("success")) {
                for (int i = 0; this.validReports.size() > i; i++) {
                    InstrumentUtility.deleteFile(((ErrorReportData) this.validReports.get(i)).filename);
                }
            }
        } catch (JSONException e) {
        }
    }

    public ErrorReportsUploadCallback(ArrayList reports) {
        this.validReports = reports;
    }
}
