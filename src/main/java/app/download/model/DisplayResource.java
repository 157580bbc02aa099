/*
 * Gson model for one display_resources entry: an image src with its configured width and height,
 * where only src has a getter.
 */
package app.download.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DisplayResource implements Serializable {

  @SerializedName("src")
  private String src;
  @SerializedName("config_width")
  private int width;
  @SerializedName("config_height")
  private int height;

  public String getSrc() {
    return src;
  }
}
