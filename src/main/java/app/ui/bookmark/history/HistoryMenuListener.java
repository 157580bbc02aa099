/*
 * Opens a themed popup for one history row. Search launches SearchActivityDataaa with the row's
 * URL. Delete drops the row from the adapter and rewrites the stored history: it clears the
 * adapter's preferences, then goes through the remaining entries from last to first. Each pass
 * reads the JSON lists under historyUrl and historyTitle in PREFERENCES_HISTORY, appends the entry
 * and saves both lists. Unlike the bookmark menu, there is no duplicate check.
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

public class HistoryMenuListener implements View.OnClickListener {
    public final HistoryAdapter adapter;
    /**
     * Bind-time index. Delete and search both read the lists at it, so it must still be in range
     * when an item is tapped.
     */
    public final int position;

    public HistoryMenuListener(HistoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        PopupMenu popupMenu = new PopupMenu(new ContextThemeWrapper(adapter.activity, R.style.MyPopupMenu), view);
        popupMenu.inflate(R.menu.popup_filter);
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                switch (menuItem.getItemId()) {
                    case R.id.popup_delete:
                        Log.d("AAAAA>>>:::-->", "delete---Url-000-" + adapter.urls.get(position));
                        Log.d("AAAAA>>>:::-->", "delete---Title-000-" + adapter.titles.get(position));

                        // URL and title are removed at the same index so the lists stay paired.
                        adapter.urls.remove(position);
                        adapter.titles.remove(position);
                        adapter.preferences.edit().clear().apply();

                        // Rewrite the stored history lists from the remaining entries
                        for (int i = adapter.titles.size() - 1; i >= 0; i--) {
                            String url = adapter.urls.get(i);
                            String title = adapter.titles.get(i);
                            SharedPreferences sharedPreferences = adapter.activity.getSharedPreferences("PREFERENCES_HISTORY", Context.MODE_PRIVATE);
                            // The parse branch needs both keys; if either is absent, the else
                            // branch writes one-element lists.
                            String savedUrls = sharedPreferences.getString("historyUrl", null);
                            String savedTitles = sharedPreferences.getString("historyTitle", null);
                            SharedPreferences.Editor editor;
                            String titlesJson;
                            if (savedUrls != null && savedTitles != null) {
                                Log.d("kkkk--->", "---000---");
                                Gson gson = new Gson();
                                ArrayList<String> urlList = gson.fromJson(savedUrls, new HistoryUrlListType(adapter).getType());
                                ArrayList<String> titleList = gson.fromJson(savedTitles, new HistoryTitleListType(adapter).getType());
                                // Every remaining entry is appended, duplicates included: with
                                // remaining URLs [a, a] and an empty store, the passes save [a]
                                // and then [a, a].
                                urlList.add(url);
                                titleList.add(title);
                                editor = sharedPreferences.edit();
                                editor.putString("historyUrl", new Gson().toJson(urlList));
                                titlesJson = new Gson().toJson(titleList);
                            } else {
                                Log.d("kkkk--->", "---111---");
                                ArrayList<String> urlList = new ArrayList<>();
                                ArrayList<String> titleList = new ArrayList<>();
                                urlList.add(url);
                                titleList.add(title);
                                editor = sharedPreferences.edit();
                                editor.putString("historyUrl", new Gson().toJson(urlList));
                                titlesJson = new Gson().toJson(titleList);
                            }
                            editor.putString("historyTitle", titlesJson);
                            // apply updates the in-memory values at once, so the next pass reads
                            // what this pass wrote.
                            editor.apply();
                        }
                        // Rebinds every row so the new listeners get indexes that match the
                        // shortened lists.
                        adapter.notifyDataSetChanged();
                        return true;

                    case R.id.popup_search:
                        Intent intent = new Intent(adapter.activity, SearchActivityDataaa.class);
                        intent.putExtra("WebSearchUrl", adapter.urls.get(position));
                        adapter.activity.startActivity(intent);
                        return true;
                }
                // Returning false leaves unknown menu ids unhandled.
                return false;
            }
        });
        popupMenu.show();
    }
}
