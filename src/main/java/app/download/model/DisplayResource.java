package app.download.model;

import j.f.f.z.b;

import java.io.Serializable;

/**
 * Width and height are read from the JSON, but only src is exposed.
 */
public class DisplayResource implements Serializable {

  @b("src")
  private String src;
  @b("config_width")
  private int width;
  @b("config_height")
  private int height;

  public String getSrc() {
    return src;
  }
}
