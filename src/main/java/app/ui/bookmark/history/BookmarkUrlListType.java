package app.ui.bookmark.history;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/** Type token for the stored bookmark URL list. */
public class BookmarkUrlListType extends TypeToken<ArrayList<String>> {
    /**
     * The adapter argument is never kept or read.
     */
    public BookmarkUrlListType(BookmarkAdapter bookmarkAdapter) {
    }
}
