package app.model;

import java.io.Serializable;

/**
 * Serializable with only String fields; size and duration are kept as text, not numbers.
 */
public class MediaItem implements Serializable {

    public String name;
    public String url;

    public String quality;

    public String format;

    public String size;

    public String thumbnail;
    public String duration;

}
