package app.ui.bookmark.history;

import j.f.f.b0.a;

import java.util.ArrayList;

/** Type token for the stored bookmark URL list. */
public class BookmarkUrlListType extends a<ArrayList<String>> {
    /**
     * The adapter argument is never kept or read.
     */
    public BookmarkUrlListType(BookmarkAdapter bookmarkAdapter) {
    }
}
