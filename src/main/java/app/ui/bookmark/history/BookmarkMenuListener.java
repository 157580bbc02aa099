/*
 * Opens a themed popup menu for one bookmark row and acts on the chosen item. Search starts
 * SearchActivityDataaa with the row's URL. Delete removes the row from the adapter's lists and
 * rebuilds the stored bookmark lists: it clears the adapter's preferences, then walks the
 * remaining entries from last to first. For each entry it reads the JSON lists under bookmarkUrl
 * and bookmarkTitle in PREFERENCES_BOOKMARK, appends the entry unless its URL is already stored,
 * and writes both lists back. It ends with notifyDataSetChanged so rows rebind with fresh indexes.
 */
package app.ui.bookmark.history;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import download.video.downloader.free.DataActivityMain.SearchActivityDataaa;
import download.video.downloader.free.R;

import com.google.gson.Gson;

import java.util.ArrayList;

public class BookmarkMenuListener implements View.OnClickListener {
    public final BookmarkAdapter adapter;
    /**
     * Index captured when the row was bound. Every lookup below uses it, so it must still be in
     * range for both lists when a menu item is chosen.
     */
    public final int position;

    public BookmarkMenuListener(BookmarkAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Wrapping the activity in MyPopupMenu styles only the popup and leaves the activity's own
        // theme unchanged.
        PopupMenu popupMenu = new PopupMenu(new ContextThemeWrapper(adapter.activity, R.style.MyPopupMenu), view);
        popupMenu.inflate(R.menu.popup_filter);
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                switch (menuItem.getItemId()) {
                    case R.id.popup_delete:
                        Log.d("AAAAA>>>:::-->", "delete---Url-000-" + adapter.urls.get(position));
                        Log.d("AAAAA>>>:::-->", "delete---Title-000-" + adapter.titles.get(position));

                        // URL and title are removed at the same index so the two lists stay
                        // paired; remove(int) removes by index here, not by value.
                        adapter.urls.remove(position);
                        adapter.titles.remove(position);
                        adapter.preferences.edit().clear().apply();

                        // Rewrite the stored bookmark lists from the remaining entries
                        for (int i = adapter.titles.size() - 1; i >= 0; i--) {
                            String url = adapter.urls.get(i);
                            String title = adapter.titles.get(i);
                            SharedPreferences sharedPreferences = adapter.activity.getSharedPreferences("PREFERENCES_BOOKMARK", Context.MODE_PRIVATE);
                            // If either key is missing, the entry goes to the else branch, which
                            // starts fresh one-element lists.
                            String savedUrls = sharedPreferences.getString("bookmarkUrl", null);
                            String savedTitles = sharedPreferences.getString("bookmarkTitle", null);
                            SharedPreferences.Editor editor;
                            String titlesJson;
                            if (savedUrls != null && savedTitles != null) {
                                Log.d("kkkk--->", "---000---");
                                Gson gson = new Gson();
                                ArrayList<String> urlList = gson.fromJson(savedUrls, new BookmarkUrlListType(adapter).getType());
                                ArrayList<String> titleList = gson.fromJson(savedTitles, new BookmarkTitleListType(adapter).getType());
                                // Skipping on a stored URL keeps each bookmark URL once, and the
                                // title is skipped with it so the stored lists stay aligned.
                                if (urlList.contains(url)) {
                                    continue;
                                }
                                // If the store is empty when the loop starts and the remaining
                                // URLs are [a, b, c], the passes store [c], then [c, b], then [c,
                                // b, a], which is the reverse of adapter order.
                                urlList.add(url);
                                titleList.add(title);
                                editor = sharedPreferences.edit();
                                editor.putString("bookmarkUrl", new Gson().toJson(urlList));
                                titlesJson = new Gson().toJson(titleList);
                            } else {
                                Log.d("kkkk--->", "---111---");
                                ArrayList<String> urlList = new ArrayList<>();
                                ArrayList<String> titleList = new ArrayList<>();
                                urlList.add(url);
                                titleList.add(title);
                                editor = sharedPreferences.edit();
                                editor.putString("bookmarkUrl", new Gson().toJson(urlList));
                                titlesJson = new Gson().toJson(titleList);
                            }
                            editor.putString("bookmarkTitle", titlesJson);
                            // apply updates the in-memory values at once, so the next pass reads
                            // the lists this pass wrote.
                            editor.apply();
                        }
                        adapter.notifyDataSetChanged();
                        // Returning true marks the click as handled; any other item id falls
                        // through to the false below.
                        return true;

                    case R.id.popup_search:
                        Intent intent = new Intent(adapter.activity, SearchActivityDataaa.class);
                        intent.putExtra("WebSearchUrl", adapter.urls.get(position));
                        adapter.activity.startActivity(intent);
                        return true;
                }
                return false;
            }
        });
        popupMenu.show();
    }
}
