package app.ui.home;

import app.model.MediaItem;

import java.util.Comparator;

public class MediaEntryDateComparator implements Comparator {
    public MediaEntryDateComparator(DownloadedVideosFragment fragment) {
    }

    @Override
    public int compare(Object o1, Object o2) {
        MediaItem first = (MediaItem) o1;
        // Compares by name with the arguments reversed, so "b.mp4" sorts before "a.mp4".
        return ((MediaItem) o2).name.compareTo(first.name); // Sort in descending order
    }
}
