/*
 * Plain record of one downloaded file; it is Serializable so whole lists can travel in Intent
 * extras.
 */
package app.model2;

import java.io.Serializable;

public class MediaItem implements Serializable {

    public String name;
    public String date;
    public String size;
    public String path;
    public String thumbPath;
}
