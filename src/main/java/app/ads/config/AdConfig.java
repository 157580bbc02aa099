/*
 * Gson maps each object of the stored ad list onto this holder. SerializedName supplies the
 * snake_case JSON keys, and a key absent from the JSON leaves its field null.
 */
package app.ads.config;

import com.google.gson.annotations.SerializedName;

public class AdConfig {

    @SerializedName(value = "placement_name")
    private String placementName;

    @SerializedName(value = "google_id")
    private String googleId;

    @SerializedName(value = "facebook_id")
    private String facebookId;

    /**
     * Selects the ad network for the placement; the resource fallback in AdUnitLoader sets the
     * literal "Google".
     */
    @SerializedName(value = "show")
    private String show;

    public String getFacebookId() {
        return facebookId;
    }

    public String getGoogleId() {
        return this.googleId;
    }

    public String getPlacementName() {
        return this.placementName;
    }

    public String getShow() {
        return show;
    }
}
