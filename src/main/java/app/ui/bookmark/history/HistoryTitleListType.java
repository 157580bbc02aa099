package app.ui.bookmark.history;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/** Type token for the stored history title list. */
public class HistoryTitleListType extends TypeToken<ArrayList<String>> {
    /**
     * The adapter argument is never kept or read.
     */
    public HistoryTitleListType(HistoryAdapter historyAdapter) {
    }
}
