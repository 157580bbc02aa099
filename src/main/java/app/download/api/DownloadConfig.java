/*
 * Static download locations: a File at external storage plus /Download/VideoDownload/, and the
 * relative folder path /VideoDownload/.
 */
package app.download.api;

import android.os.Environment;

import java.io.File;

public class DownloadConfig {

  public static File downloadDir =
      new File(Environment.getExternalStorageDirectory() + "/Download/VideoDownload/");

  public static String videoDownloadPath = "/VideoDownload/";

  static {
    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString();
  }
}
