/*
 * Runnable that fetches the app's monitoring_config through a blocking Graph API request and
 * copies each sample_rates key and value into Monitor.samplingRatesMap. executeAndWait blocks
 * until the response arrives, so run must be called off the main thread.
 */
package com.facebook.internal.logging.monitor;

import android.os.Bundle;

import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SamplingRatesLoader implements Runnable {
    @Override
    public void run() {
        Bundle bundle = new Bundle();
        // Asks only for the monitoring_config field.
        bundle.putString("fields", "monitoring_config");
        // The graph path is the application id itself and no access token is given;
        // setSkipClientToken also leaves the client token out of the request.
        GraphRequest request = GraphRequest.newGraphPathRequest(null, FacebookSdk.getApplicationId(), null);
        request.setSkipClientToken(true);
        request.setParameters(bundle);
        // When the response carries no JSON object, nothing is parsed and the map is left
        // unchanged.
        JSONObject jsonObject = request.executeAndWait().getJSONObject();
        if (jsonObject != null) {
            // A missing field or wrong type ends parsing. Entries read before the failure stay in
            // Monitor.samplingRatesMap.
            try {
                JSONArray sampleRates = jsonObject.getJSONObject("monitoring_config").getJSONArray("sample_rates");
                for (int i = 0; i < sampleRates.length(); i++) {
                    JSONObject entry = sampleRates.getJSONObject(i);
                    String key = entry.getString("key");
                    int value = entry.getInt("value");
                    // The default entry is skipped. Every other key overwrites any earlier rate
                    // stored for it.
                    if (!"default".equals(key)) {
                        Monitor.samplingRatesMap.put(key, value);
                    }
                }
            } catch (JSONException e) {
            }
        }
    }
}
