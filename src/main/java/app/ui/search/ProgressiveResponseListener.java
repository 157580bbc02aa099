/*
 * Parses a Volley string response as a JSON player config and opens the activity's download dialog
 * from it. It reads video.title and video.thumbs.base into activity fields. It turns each entry of
 * request.files.progressive into a ProgressiveFile with Gson, appends it to the shared fileList
 * and maps its quality to its URL in urlMap. It then calls showDownloadDialog with the title, map
 * and thumbnail. A JSONException anywhere stops the parse and skips the dialog.
 */
package app.ui.search;

import android.util.Log;

import app.video.ProgressiveFile;

import com.android.volley.Response;
import com.google.gson.Gson;

import download.video.downloader.free.DataActivityMain.SearchActivityDataaa;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProgressiveResponseListener implements Response.Listener {

    public final SearchActivityDataaa activity;
    public final ArrayList fileList;
    public final HashMap urlMap;

    public ProgressiveResponseListener(SearchActivityDataaa activity, ArrayList fileList, HashMap urlMap) {
        this.activity = activity;
        this.fileList = fileList;
        this.urlMap = urlMap;
    }

    @Override
    public void onResponse(Object response) {
        try {
            // The response must be a String. Any other type throws ClassCastException, which this
            // catch does not handle.
            JSONObject config = new JSONObject((String) response);
            JSONObject request = config.getJSONObject("request");
            JSONObject video = config.getJSONObject("video");
            this.activity.progressiveTitle = video.getString("title");
            JSONObject thumbs = video.getJSONObject("thumbs");
            this.activity.thumbnailUrl = thumbs.getString("base");
            JSONArray progressive = request.getJSONObject("files").getJSONArray("progressive");
            for (int i = 0; i < progressive.length(); i++) {
                this.activity.progressiveFile = new Gson().fromJson(progressive.get(i).toString(), ProgressiveFile.class);
                this.fileList.add(this.activity.progressiveFile);
                // urlMap is keyed by quality, so a later entry with the same quality replaces the
                // earlier URL, e.g. two "720p" entries leave only the second.
                this.urlMap.put(((ProgressiveFile) this.fileList.get(i)).getQuality(), ((ProgressiveFile) this.fileList.get(i)).getUrl());
            }
            this.activity.showDownloadDialog(this.activity, this.activity.progressiveTitle, this.urlMap, this.activity.thumbnailUrl);
            // activity.progressiveFile holds the last entry parsed, so these log only the final
            // URL and quality.
            Log.e("uhuh", "onResponse: " + this.activity.progressiveFile.getUrl());
            Log.e("uhuh", "onResponse: " + this.activity.progressiveFile.getQuality());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
