package app.ui.search;

import app.model.MediaItem;

import download.video.downloader.free.DataActivityMain.DownloadVideoActivity;

import java.util.Comparator;

/**
 * Raw Comparator that casts both arguments to MediaItem.
 */
public class MediaItemComparator implements Comparator {
    public MediaItemComparator(DownloadVideoActivity downloadVideoActivity) {
    }

    @Override
    public int compare(Object first, Object second) {
        // Arguments are swapped, so items sort by dateModified in descending order, e.g. "b" before "a".
        return ((MediaItem) second).dateModified.compareTo(((MediaItem) first).dateModified);
    }
}
