/*
 * Parses a Volley string response as video metadata. It stores the title and collects every quoted
 * http or https URL inside the posters object into a new posterUrls list. It reads the first entry
 * of qualities.auto into an AutoQuality with Gson and then starts FetchVideoTask on the activity.
 * A missing key or an empty auto array throws JSONException, which is caught and printed, so the
 * task is not started.
 */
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

    @Override
    public void onResponse(Object response) {
        String match;
        try {
            JSONObject metadata = new JSONObject((String) response);
            this.activity.videoTitle = metadata.getString("title");
            JSONObject qualities = metadata.getJSONObject("qualities");
            JSONObject posters = metadata.getJSONObject("posters");
            // The lazy pattern matches from a quote and "http" up to the next quote, so posters
            // keys such as "720" are skipped and each URL value gives one match.
            Matcher m = Pattern.compile("\"https?.*?\\\"").matcher(posters.toString());
            // A fresh list replaces the old one on each response, so poster URLs do not pile up
            // across calls.
            this.activity.posterUrls = new ArrayList();
            while (m.find()) {
                match = m.group();
                // JSONObject.toString() writes "/" as "\/": undo that in the picked URL.
                match = match.replace("\\/", "/");
                this.activity.posterUrls.add(match.replace("\"", ""));
                Log.e("yheyhdy", "doInBackground: +++++++" + match);
                Log.e("hisdds", "doInBackground: " + match);
            }
            JSONArray autoQualities = qualities.getJSONArray("auto");
            this.activity.autoQuality = new Gson().fromJson(autoQualities.get(0).toString(), AutoQuality.class);
            Log.e("ihji", "onResponse: " + this.activity.autoQuality.getType());
            Log.e("ihji", "onResponse: " + this.activity.autoQuality.getUrl());
            // FetchVideoTask starts only after the title, posterUrls and autoQuality are set, and
            // it is passed an empty argument array.
            this.activity.new FetchVideoTask().execute(new String[0]);


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
