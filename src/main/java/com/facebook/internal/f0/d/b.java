package com.facebook.internal.f0.d;

import android.os.Bundle;

import com.facebook.internal.a0;

import j.e.k_2;
import j.e.p_2;
import j.e.v;

import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class b implements Runnable {
    @Override
    public void run() {
        Bundle bundle = new Bundle();
        // Asks only for the monitoring_config field.
        bundle.putString("fields", "monitoring_config");
        HashSet<v> hashSet = k_2.a_4;
        a0.e();
        p_2 request = p_2.l(null, k_2.c_3, null);
        request.j_3 = true;
        request.f = bundle;
        JSONObject jsonObject = request.d().b;
        if (jsonObject != null) {
            // A missing field or wrong type ends parsing. Entries read before the failure stay in
            // c.c.
            try {
                JSONArray sampleRates = jsonObject.getJSONObject("monitoring_config").getJSONArray("sample_rates");
                for (int i = 0; i < sampleRates.length(); i++) {
                    JSONObject entry = sampleRates.getJSONObject(i);
                    String key = entry.getString("key");
                    int value = entry.getInt("value");
                    // The default entry is skipped. Every other key overwrites any earlier rate
                    // stored for it.
                    if (!"default".equals(key)) {
                        c.c.put(key, value);
                    }
                }
            } catch (JSONException e) {
            }
        }
    }
}
