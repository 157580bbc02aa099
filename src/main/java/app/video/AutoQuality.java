/*
 * Gson model: the fields are filled by reflection from the JSON keys named in SerializedName and
 * are read only through the getters.
 */
package app.video;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of a Dailymotion metadata "qualities.auto" list: the stream list's type and address.
 */
public class AutoQuality {
    @SerializedName("type")
    private String type;
    @SerializedName("url")
    private String url;

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
