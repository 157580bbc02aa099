/*
 * Gson model for the graphql object, whose shortcode_media key maps to ShortcodeMedia, null if
 * that key is missing.
 */
package app.download.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ShortcodeData implements Serializable {
    @SerializedName("shortcode_media")
    private ShortcodeMedia shortcodeMedia;

    public ShortcodeMedia getShortcodeMedia() {
        return shortcodeMedia;
    }
}
