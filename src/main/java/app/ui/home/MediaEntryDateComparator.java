package app.ui.home;

import app.model.MediaItem;

import java.util.Comparator;

public class MediaEntryDateComparator implements Comparator {
    public MediaEntryDateComparator(DownloadedVideosFragment fragment) {
    }

    @Override
    public int compare(Object o1, Object o2) {
        MediaItem first = (MediaItem) o1;
        // Compares the dateModified text with the arguments reversed, so "2" sorts before "1".
        return ((MediaItem) o2).dateModified.compareTo(first.dateModified); // Sort in descending order
    }
}
