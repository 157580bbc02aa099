/*
 * Gson model for one child in the edges list of EdgeSidecar, read through EdgeNode, carrying image
 * display_resources, the is_video flag and video_url.
 */
package app.download.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MediaItem implements Serializable {
    @SerializedName("display_resources")
    private List<DisplayResource> displayResources;
    /**
     * A missing is_video key leaves this false, and a missing video_url leaves videoUrl null.
     */
    @SerializedName("is_video")
    private boolean  isVideo;
    @SerializedName("video_url")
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
