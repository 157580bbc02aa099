package app.model;

import java.io.Serializable;

/**
 * A downloaded video as the MediaStore lists it. Serializable with only String fields; size,
 * duration and the modification date are kept as text, not numbers.
 */
public class MediaItem implements Serializable {

    public String dateModified;
    public String duration;

    public String path;

    public String size;

    public String thumbPath;

    public String title;
    public String resolution;

}
