package app.ui.bookmark.history;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/** Type token for the stored history URL list. */
public class HistoryUrlListType extends TypeToken<ArrayList<String>> {
    /**
     * The adapter argument is never kept or read.
     */
    public HistoryUrlListType(HistoryAdapter historyAdapter) {
    }
}
