/*
 * Orders MediaItems by their date text in descending order by comparing the second argument's date
 * against the first's.
 */
package app.ui.home;

import app.model2.MediaItem;

import java.util.Comparator;

public class MediaDateComparator implements Comparator {
    public MediaDateComparator(DownloadedImagesFragment fragment) {
    }

    @Override
    public int compare(Object o1, Object o2) {
        return ((MediaItem) o2).date.compareTo(((MediaItem) o1).date);
    }
}
