package app.ui.search;

import android.util.Log;

import app.video.AutoQuality;

import com.android.volley.Response;
import com.google.gson.Gson;

import download.video.downloader.free.DataActivityMain.SearchActivityDataaa;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoInfoResponseListener implements Response.Listener {

    public final SearchActivityDataaa activity;

    public VideoInfoResponseListener(SearchActivityDataaa activity) {
        this.activity = activity;
    }

    /**
     * Reads the title, poster URLs and first auto quality, then starts FetchVideoTask.
     */
    @Override
    public void onResponse(Object str) {
        String obj;
        try {
            JSONObject jSONObject = new JSONObject((String) str);
            this.activity.videoTitle = jSONObject.getString("title");
            JSONObject jSONObject2 = jSONObject.getJSONObject("qualities");
            JSONObject jSONObject3 = jSONObject.getJSONObject("posters");
            // Picks every quoted http or https string out of the posters JSON text, wherever it is
            // nested.
            Matcher m = Pattern.compile("\"https?.*?\\\"").matcher(jSONObject3.toString());
            // posterUrls is replaced on each response, even if parsing later fails.
            this.activity.posterUrls = new ArrayList();
            while (m.find()) {
                obj = m.group();
                // JSONObject.toString() writes "/" as "\/": undo that in the picked URL.
                obj = obj.replace("\\/", "/");
                this.activity.posterUrls.add(obj.replace("\"", ""));
                Log.e("yheyhdy", "doInBackground: +++++++" + obj);
                Log.e("hisdds", "doInBackground: " + obj);
            }
            JSONArray jSONArray = jSONObject2.getJSONArray("auto");
            // Only the first entry of qualities.auto is used. An empty array throws JSONException,
            // so FetchVideoTask does not start.
            this.activity.autoQuality = new Gson().fromJson(jSONArray.get(0).toString(), AutoQuality.class);
            Log.e("ihji", "onResponse: " + this.activity.autoQuality.getType());
            Log.e("ihji", "onResponse: " + this.activity.autoQuality.getUrl());
            this.activity.new FetchVideoTask().execute(new String[0]);


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
