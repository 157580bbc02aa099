/*
 * Volley error callback that ignores the VolleyError and writes one fixed error-level log line.
 * The constructor takes the activity without storing it.
 */
package app.ui.search;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import download.video.downloader.free.DataActivityMain.SearchActivityDataaa;

public class ErrorListener implements Response.ErrorListener {

    public ErrorListener(SearchActivityDataaa activity) {
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        Log.e("ghugh", "onErrorResponse: ");
    }
}
