/*
 * Gson model holding one file's quality label and URL, filled by reflection and read through the
 * getters.
 */
package app.video;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of a Vimeo player config "request.files.progressive" list.
 */
public class ProgressiveFile {
    @SerializedName("quality")
    private String quality;
    @SerializedName("url")
    private String url;

    public String getQuality() {
        return quality;
    }

    public String getUrl() {
        return url;
    }
}
