/*
 * Gson model of the top media record: image display_resources, is_video with video_url, and
 * edge_sidecar_to_children, whose edges hold child MediaItem entries with those same three fields.
 */
package app.download.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ShortcodeMedia implements Serializable {
    @SerializedName("display_resources")
    private List<DisplayResource> displayResources;
    @SerializedName("is_video")
    private boolean  isVideo;
    @SerializedName("video_url")
    private String   videoUrl;
    /**
     * This is null when the JSON lacks the key, so callers must check it before reading the edges.
     */
    @SerializedName("edge_sidecar_to_children")
    private EdgeSidecar edgeSidecarToChildren;
    @SerializedName("display_url")
    private String displayUrl;
    @SerializedName("accessibility_caption")
    private String accessibilityCaption;

    public List<DisplayResource> getDisplayResources() {
        return displayResources;
    }

    public EdgeSidecar getEdgeSidecarToChildren() {
        return edgeSidecarToChildren;
    }

  public String getVideoUrl() {
    return videoUrl;
  }

  public boolean isVideo() {
    return isVideo;
  }
}
