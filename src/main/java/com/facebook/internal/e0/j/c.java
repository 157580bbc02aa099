package com.facebook.internal.e0.j;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.internal.instrument.InstrumentUtility;

import java.util.ArrayList;

import org.json.JSONException;

public final class c implements GraphRequest.Callback {
    public final ArrayList a_4;

    @Override
    public void onCompleted(GraphResponse response) {
        // A response error or a missing success flag keeps the files. The JSONException is
        // swallowed, so nothing is deleted.
        try {
            // Delete the stored report files once the upload succeeded
            if (response.getError() == null && response.getJSONObject().getBoolean("success")) {
                for (int i = 0; this.a_4.size() > i; i++) {
                    InstrumentUtility.deleteFile(((a) this.a_4.get(i)).a_4);
                }
            }
        } catch (JSONException e) {
        }
    }

    public c(ArrayList reports) {
        this.a_4 = reports;
    }
}
