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

/**
 * Fills the caller's list and map, then opens the download dialog.
 */
public class ProgressiveResponseListener implements Response.Listener {

    public final SearchActivityDataaa activity;
    public final ArrayList fileList;
    public final HashMap urlMap;

    /**
     * fileList must be empty on entry, because entry i is read back with index i.
     */
    public ProgressiveResponseListener(SearchActivityDataaa activity, ArrayList arrayList, HashMap hashMap) {
        this.activity = activity;
        this.fileList = arrayList;
        this.urlMap = hashMap;
    }

    @Override
    public void onResponse(Object str) {
        try {
            JSONObject jSONObject = new JSONObject((String) str);
            JSONObject request = jSONObject.getJSONObject("request");
            JSONObject object = jSONObject.getJSONObject("video");
            this.activity.progressiveTitle = object.getString("title");
            object = object.getJSONObject("thumbs");
            this.activity.thumbnailUrl = object.getString("base");
            JSONArray progressive = request.getJSONObject("files").getJSONArray("progressive");
            // The map key is quality, so a repeated quality keeps the URL of the later entry.
            for (int i = 0; i < progressive.length(); i++) {
                // progressiveFile ends up holding the last entry, which the log lines below print.
                this.activity.progressiveFile = new Gson().fromJson(progressive.get(i).toString(), ProgressiveFile.class);
                this.fileList.add(this.activity.progressiveFile);
                this.urlMap.put(((ProgressiveFile) this.fileList.get(i)).getQuality(), ((ProgressiveFile) this.fileList.get(i)).getUrl());
            }
            SearchActivityDataaa searchActivityDataaa = this.activity;
            // Runs only if every field parsed. An empty progressive array still opens the dialog
            // with an empty map.
            searchActivityDataaa.showDownloadDialog(searchActivityDataaa, searchActivityDataaa.progressiveTitle, this.urlMap, this.activity.thumbnailUrl);
            Log.e("uhuh", "onResponse: " + this.activity.progressiveFile.getUrl());
            Log.e("uhuh", "onResponse: " + this.activity.progressiveFile.getQuality());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
