/*
 * Gson model whose graphql key maps to ShortcodeData, the step that leads down to ShortcodeMedia.
 */
package app.download.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GraphqlResponse implements Serializable {
    @SerializedName("graphql")
    private ShortcodeData graphql;

    public ShortcodeData getGraphql() {
        return graphql;
    }
}
