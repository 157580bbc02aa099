package app.ui.bookmark.history;

import j.f.f.b0.a;

import java.util.ArrayList;

/** Type token for the stored history title list. */
public class HistoryTitleListType extends a<ArrayList<String>> {
    /**
     * The adapter argument is never kept or read.
     */
    public HistoryTitleListType(HistoryAdapter historyAdapter) {
    }
}
