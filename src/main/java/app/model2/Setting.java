package app.model2;

/**
 * One WhatsApp status file: its path, its name, and whether it plays as a video.
 */
public class Setting {
    public String path;
    public String name;
    public boolean isVideo;
}
