/*
 * Loads the bookmark lists stored as JSON strings in shared preferences and pushes them into the
 * fragment's lists, adapter and views. It runs on the UI thread after
 * BookmarkFragment.BookmarkLoadTask posts it, and it works only through that task's fragment
 * reference.
 */
package browser.history.ui;

import android.content.Context;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

import app.ui.bookmark.history.BookmarkAdapter;

public class BookmarkLoadRunnable implements Runnable {

    public final BookmarkFragment.BookmarkLoadTask loadTask;

    public BookmarkLoadRunnable(BookmarkFragment.BookmarkLoadTask loadTask) {
        this.loadTask = loadTask;
    }

    // Reads the saved bookmarks and shows them, newest first
    @Override
    public void run() {
        // This also assigns preferences, which the clear-all handler later relies on.
        loadTask.fragment.preferences = loadTask.fragment.getActivity().getSharedPreferences("PREFERENCES_BOOKMARK", Context.MODE_PRIVATE);
        String savedUrls = loadTask.fragment.preferences.getString("bookmarkUrl", null);
        String savedTitles = loadTask.fragment.preferences.getString("bookmarkTitle", null);
        loadTask.fragment.items = new ArrayList<HashMap<String, String>>();
        if (savedUrls != null && savedTitles != null) {
            Gson gson = new Gson();
            // Both strings decode to string lists, and titles are read at the same index as URLs,
            // so the title list needs at least as many entries as the URL list.
            ArrayList<String> storedUrls = gson.fromJson(savedUrls, new TypeToken<ArrayList<String>>() {}.getType());
            ArrayList<String> storedTitles = gson.fromJson(savedTitles, new TypeToken<ArrayList<String>>() {}.getType());

            // Walking from the last element down reverses the stored order: stored [a, b, c]
            // becomes urls [c, b, a].
            int index = storedUrls.size() - 1;

            while (index >= 0) {
                HashMap<String, String> map = new HashMap<String, String>();

                // An empty stored title is replaced by a fixed placeholder, both in the row map
                // and in titles.
                if (storedTitles.get(index).length() == 0) {
                    map.put(loadTask.fragment.titleKey, "Web Page Title");
                    loadTask.fragment.titles.add("Web Page Title");
                } else {
                    loadTask.fragment.titles.add(String.valueOf(storedTitles.get(index)));
                    map.put(loadTask.fragment.titleKey, storedTitles.get(index));
                }

                loadTask.fragment.urls.add(String.valueOf(storedUrls.get(index)));
                map.put(loadTask.fragment.urlKey, storedUrls.get(index));

                loadTask.fragment.items.add(map);

                index--;
            }
            
            // With data present, the list and the clear-all card are shown and the empty message
            // is hidden.
            loadTask.fragment.recyclerView.setVisibility(View.VISIBLE);
            loadTask.fragment.deleteAllCard.setVisibility(View.VISIBLE);
            loadTask.fragment.emptyLayout.setVisibility(View.GONE);

            loadTask.fragment.adapter = new BookmarkAdapter(loadTask.fragment.getActivity(), loadTask.fragment.urls, loadTask.fragment.titles, loadTask.fragment.preferences);
            loadTask.fragment.recyclerView.setAdapter(loadTask.fragment.adapter);
            loadTask.fragment.adapter.notifyDataSetChanged();
        } else if (savedUrls == null && savedTitles == null) {
            loadTask.fragment.recyclerView.setVisibility(View.GONE);
            loadTask.fragment.deleteAllCard.setVisibility(View.GONE);
            loadTask.fragment.emptyLayout.setVisibility(View.VISIBLE);
        }
    }
}
