/*
 * Opens SearchActivityDataaa with the history URL passed in the WebSearchUrl extra. The URL is
 * read from the adapter's current urls list when the row is clicked, using the index captured at
 * bind time.
 */
package app.ui.bookmark.history;

import android.content.Intent;
import android.view.View;

import download.video.downloader.free.DataActivityMain.SearchActivityDataaa;

public class HistorySearchListener implements View.OnClickListener {
    public final HistoryAdapter adapter;
    public final int position;

    public HistorySearchListener(HistoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.activity, SearchActivityDataaa.class);
        intent.putExtra("WebSearchUrl", adapter.urls.get(position));
        adapter.activity.startActivity(intent);
    }
}
