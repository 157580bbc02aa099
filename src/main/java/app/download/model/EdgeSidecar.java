/*
 * Gson model for edge_sidecar_to_children, holding the edges list whose entries each wrap one
 * child MediaItem.
 */
package app.download.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class EdgeSidecar implements Serializable {
    @SerializedName("edges")
    private List<EdgeNode> edges;

    public List<EdgeNode> getEdges() {
        return edges;
    }
}
