package app.download.model;

import j.f.f.z.b;

import java.io.Serializable;

/**
 * Middle level holding the shortcode_media object under graphql.
 */
public class ShortcodeData implements Serializable {
    @b("shortcode_media")
    private ShortcodeMedia shortcodeMedia;

    public ShortcodeMedia getShortcodeMedia() {
        return shortcodeMedia;
    }
}
