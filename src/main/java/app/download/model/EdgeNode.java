/*
 * Gson wrapper that unwraps the node key of one sidecar edge into a MediaItem.
 */
package app.download.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class EdgeNode implements Serializable {
    @SerializedName("node")
    private MediaItem node;

    public MediaItem getNode() {
        return node;
    }
}
