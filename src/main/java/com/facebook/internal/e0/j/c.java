package com.facebook.internal.e0.j;

import j.e.p_2;
import j.e.t;

import java.util.ArrayList;

import org.json.JSONException;

public final class c implements p_2.c {
    public final ArrayList a_4;

    @Override
    public void a(t response) {
        // A response error or a missing success flag keeps the files. The JSONException is
        // swallowed, so nothing is deleted.
        try {
            // Delete the stored report files once the upload succeeded
            if (response.c == null && response.b.getBoolean("success")) {
                for (int i = 0; this.a_4.size() > i; i++) {
                    com.facebook.common.a.e(((a) this.a_4.get(i)).a_4);
                }
            }
        } catch (JSONException e) {
        }
    }

    public c(ArrayList reports) {
        this.a_4 = reports;
    }
}
