package app.model2;

/**
 * Plain key/value holder with an on/off flag.
 */
public class Setting {
    public String key;
    public String value;
    public boolean enabled;
}
