package app.download.model;

import j.f.f.z.b;

import java.io.Serializable;
import java.util.List;

/**
 * Same media keys as ShortcodeMedia but with no sidecar field, so children cannot nest further.
 */
public class MediaItem implements Serializable {
    @b("display_resources")
    private List<DisplayResource> displayResources;
    @b("is_video")
    private boolean  isVideo;
    @b("video_url")
    private String   videoUrl;

    public List<DisplayResource> getDisplayResources() {
        return displayResources;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public boolean isVideo() {
        return isVideo;
    }
}
