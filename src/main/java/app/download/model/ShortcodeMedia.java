package app.download.model;

import j.f.f.z.b;

import java.io.Serializable;
import java.util.List;

/**
 * Like MediaItem plus a sidecar of children; display_url and accessibility_caption are read but
 * have no getters.
 */
public class ShortcodeMedia implements Serializable {
    @b("display_resources")
    private List<DisplayResource> displayResources;
    @b("is_video")
    private boolean  isVideo;
    @b("video_url")
    private String   videoUrl;
    @b("edge_sidecar_to_children")
    private EdgeSidecar edgeSidecarToChildren;
    @b("display_url")
    private String displayUrl;
    @b("accessibility_caption")
    private String accessibilityCaption;

    public List<DisplayResource> getDisplayResources() {
        return displayResources;
    }

    /**
     * No default is assigned, so this is null whenever the payload has no sidecar.
     */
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
