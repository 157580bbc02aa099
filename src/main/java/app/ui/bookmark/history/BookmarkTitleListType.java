package app.ui.bookmark.history;

import j.f.f.b0.a;

import java.util.ArrayList;

/** Type token for the stored bookmark title list. */
public class BookmarkTitleListType extends a<ArrayList<String>> {
    /**
     * The adapter argument is never kept or read.
     */
    public BookmarkTitleListType(BookmarkAdapter bookmarkAdapter) {
    }
}
