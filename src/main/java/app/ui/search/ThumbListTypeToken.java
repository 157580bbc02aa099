/*
 * Gson TypeToken capturing ArrayList<String> for deserializing a JSON array of strings. The
 * constructor ignores its activity.
 */
package app.ui.search;

import com.google.gson.reflect.TypeToken;

import download.video.downloader.free.DataActivityMain.SearchActivityDataaa;

import java.util.ArrayList;

public class ThumbListTypeToken extends TypeToken<ArrayList<String>> {

    public ThumbListTypeToken(SearchActivityDataaa activity) {
    }

}
