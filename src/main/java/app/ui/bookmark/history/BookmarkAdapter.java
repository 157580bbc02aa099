/*
 * Shows bookmarks as a RecyclerView list in which row i pairs titles.get(i) with urls.get(i).
 * Binding a row gives BookmarkSearchListener and BookmarkMenuListener this adapter and the row's
 * index. Those listeners read the public lists, activity and preferences directly. The menu
 * listener removes entries from the same lists and then calls notifyDataSetChanged. The
 * constructor stores the given list references, so the caller's lists and the adapter's lists are
 * the same objects and edits made here show up in both.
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

public class BookmarkAdapter extends RecyclerView.Adapter<BookmarkAdapter.BookmarkViewHolder> {
    /**
     * Parallel to titles. Both lists must stay the same length, because the row count comes from
     * urls alone while each bound row also reads its title.
     */
    public ArrayList<String> urls;
    public ArrayList<String> titles;
    public FragmentActivity activity;
    /**
     * Supplied by the caller; BookmarkMenuListener clears it whenever a row is deleted.
     */
    public SharedPreferences preferences;

    public class BookmarkViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout mLinearLayout_more;
        public RelativeLayout mRelativeLayout;
        public TextView mTextViewTitle;
        public TextView mTextViewUrl;

        public BookmarkViewHolder(View view) {
            super(view);
            ImageView imageView = (ImageView) view.findViewById(R.id.bookmark_history_item_img);
            this.mLinearLayout_more = (LinearLayout) this.itemView.findViewById(R.id.linearLayout_more);
            this.mRelativeLayout = (RelativeLayout) this.itemView.findViewById(R.id.bookmark_history_item_Layout);
            this.mTextViewTitle = (TextView) this.itemView.findViewById(R.id.bookmark_history_item_title);
            this.mTextViewUrl = (TextView) this.itemView.findViewById(R.id.bookmark_history_item_url);
        }
    }

    public BookmarkAdapter(FragmentActivity activity, ArrayList<String> urls, ArrayList<String> titles, SharedPreferences preferences) {
        this.urls = urls;
        this.titles = titles;
        this.activity = activity;
        this.preferences = preferences;
    }

    @NonNull
    @Override
    public BookmarkViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        return new BookmarkViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.bookmark_history_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BookmarkViewHolder bookmarkViewHolder, int position) {
        // A position past the end of titles throws IndexOutOfBoundsException here, which happens
        // whenever titles is shorter than urls.
        Log.d("AAABBB===>", "===TITLE===" + this.titles.get(position));
        Log.d("AAABBB===>", "===URL===" + this.urls.get(position));
        bookmarkViewHolder.mTextViewTitle.setText(this.titles.get(position));
        bookmarkViewHolder.mTextViewUrl.setText(this.urls.get(position));
        // Both listeners capture the position at bind time. That index is only correct while every
        // list change is followed by a notifyDataSetChanged that rebinds the rows.
        bookmarkViewHolder.mRelativeLayout.setOnClickListener(new BookmarkSearchListener(this, position));
        bookmarkViewHolder.mLinearLayout_more.setOnClickListener(new BookmarkMenuListener(this, position));
    }

    @Override
    public int getItemCount() {
        // Counts only urls: with urls [a, b] and titles [x], this returns 2, and binding position
        // 1 fails on titles.get(1).
        return this.urls.size();
    }
}
