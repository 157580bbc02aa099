/*
 * Gson TypeToken subclass that captures GraphqlResponse as a type. The SearchSheet constructor
 * argument is unused.
 */
package app.ui.search;

import app.download.model.GraphqlResponse;

import com.google.gson.reflect.TypeToken;

import download.video.downloader.free.DataActivityMain.SearchActivityDataaa.SearchSheet;

public class ItemListTypeToken extends TypeToken<GraphqlResponse> {

    public ItemListTypeToken(SearchSheet sheet) {
    }

}
