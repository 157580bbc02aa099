/*
 * Holds four fixed status-media directories under the external storage root: an older top-level
 * layout and an Android/media layout, each for two app variants. The paths are built once, at
 * class load.
 */
package app.storage;

import android.os.Environment;

import java.io.File;

public class StatusDirs {
    public static final File whatsAppStatusDir = new File(Environment.getExternalStorageDirectory() + File.separator + "WhatsApp/Media/.Statuses/");
    public static final File whatsAppMediaStatusDir = new File(Environment.getExternalStorageDirectory() + File.separator + "Android/media/com.whatsapp/WhatsApp/Media/.Statuses/");
    public static final File whatsAppBusinessStatusDir = new File(Environment.getExternalStorageDirectory() + File.separator + "WhatsApp Business/Media/.Statuses/");
    public static final File whatsAppBusinessMediaStatusDir = new File(Environment.getExternalStorageDirectory() + File.separator + "Android/media/com.whatsapp.w4b/WhatsApp Business/Media/.Statuses/");
}
