package com.facebook.internal.instrument;

import com.facebook.FacebookSdk;

import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * Stand-in for the Facebook SDK's com.facebook.internal.instrument.InstrumentUtility: the report
 * files, kept in the "instrument" folder of the app's cache dir.
 * Served as facebook-core, but its graph requests go only to Facebook's own servers, and no setting
 * points them at this machine.
 */
public final class InstrumentUtility {
    private static final String INSTRUMENT_DIR = "instrument";

    private InstrumentUtility() {
    }

    public static File getInstrumentReportDir() {
        File dir = new File(FacebookSdk.getApplicationContext().getCacheDir(), INSTRUMENT_DIR);
        return dir.exists() || dir.mkdirs() ? dir : null;
    }

    /**
     * The file's JSON object, or null when it is missing or not JSON (then the file is deleted
     * if deleteOnException).
     */
    public static JSONObject readFile(String filename, boolean deleteOnException) {
        File dir = getInstrumentReportDir();
        if (dir == null || filename == null) {
            return null;
        }
        try {
            InputStream in = new FileInputStream(new File(dir, filename));
            String text = new String(in.readAllBytes(), "UTF-8");
            in.close();
            return new JSONObject(text);
        } catch (Exception e) {
            if (deleteOnException) {
                deleteFile(filename);
            }
        }
        return null;
    }

    public static void writeFile(String filename, String content) {
        File dir = getInstrumentReportDir();
        if (dir == null || filename == null || content == null) {
            return;
        }
        try {
            FileOutputStream out = new FileOutputStream(new File(dir, filename));
            out.write(content.getBytes("UTF-8"));
            out.close();
        } catch (Exception e) {
        }
    }

    public static boolean deleteFile(String filename) {
        File dir = getInstrumentReportDir();
        if (dir == null || filename == null) {
            return false;
        }
        return new File(dir, filename).delete();
    }
}
