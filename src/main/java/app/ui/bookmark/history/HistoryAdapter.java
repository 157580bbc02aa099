/*
 * Shows browsing history as a RecyclerView list whose rows pair titles.get(i) with urls.get(i).
 * Each bind gives HistorySearchListener and HistoryMenuListener this adapter and the row index,
 * and they read its public fields directly. The menu listener shrinks both lists and rebinds the
 * rows through notifyDataSetChanged. The lists are held by reference, so changes made here are
 * visible to the caller too.
 */
package app.ui.bookmark.history;

import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import download.video.downloader.free.R;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;

public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.HistoryViewHolder> {
    /**
     * Parallel to urls. It must be at least as long, because rows are counted from urls but every
     * bound row also reads its title.
     */
    public ArrayList<String> titles;
    public ArrayList<String> urls;
    public FragmentActivity activity;
    /**
     * HistoryMenuListener clears this whenever a row is deleted.
     */
    public SharedPreferences preferences;

    public class HistoryViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout moreButton;
        public RelativeLayout itemLayout;
        public TextView titleView;
        public TextView urlView;

        public HistoryViewHolder(View view) {
            super(view);
            ImageView imageView = (ImageView) view.findViewById(R.id.bookmark_history_item_img);
            moreButton = (LinearLayout) itemView.findViewById(R.id.linearLayout_more);
            itemLayout = (RelativeLayout) itemView.findViewById(R.id.bookmark_history_item_Layout);
            titleView = (TextView) itemView.findViewById(R.id.bookmark_history_item_title);
            urlView = (TextView) itemView.findViewById(R.id.bookmark_history_item_url);
        }
    }

    public HistoryAdapter(FragmentActivity activity, ArrayList<String> urls, ArrayList<String> titles, SharedPreferences preferences) {
        this.urls = urls;
        this.titles = titles;
        this.activity = activity;
        this.preferences = preferences;
    }

    @NonNull
    @Override
    public HistoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false since RecyclerView attaches the row view itself.
        return new HistoryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.bookmark_history_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull HistoryViewHolder holder, int position) {
        Log.d("AAABBB===>", "===TITLE===" + titles.get(position));
        Log.d("AAABBB===>", "===URL===" + urls.get(position));
        holder.titleView.setText(titles.get(position));
        holder.urlView.setText(urls.get(position));
        // Listeners capture the position at bind time. They stay correct only if every list change is
        // followed by notifyDataSetChanged.
        holder.itemLayout.setOnClickListener(new HistorySearchListener(this, position));
        holder.moreButton.setOnClickListener(new HistoryMenuListener(this, position));
    }

    @Override
    public int getItemCount() {
        // For urls [a, b, c] this returns 3, so positions 0 to 2 are bound.
        return urls.size();
    }
}
