/*
 * Shows the saved bookmarks in a list and lets the user erase them all after a confirmation
 * dialog. onCreateView inflates the layout, finds the views and sets up the list and the clear-all
 * card. It then starts BookmarkLoadTask, whose background step posts BookmarkLoadRunnable back to
 * the UI thread. That runnable fills urls and titles, assigns preferences and chooses between
 * showing the list and showing the empty layout. The clear-all handler shares those fields: it
 * reads urls to decide whether anything can be cleared, and it uses preferences to wipe the stored
 * data.
 */
package browser.history.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.bookmark.history.BookmarkAdapter;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;

import app.util.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class BookmarkFragment extends Fragment {
    /**
     * One map per loaded bookmark, holding its title under titleKey and its URL under urlKey; the
     * runnable replaces this list on each load.
     */
    public ArrayList<HashMap<String, String>> items;
    public RecyclerView recyclerView;
    public String titleKey = "htitle";
    /**
     * Parallel lists filled by BookmarkLoadRunnable, newest first, so index i of each describes
     * the same row; both are handed to the adapter.
     */
    public ArrayList<String> urls, titles;
    public BookmarkAdapter adapter;
    public String urlKey = "hlink";
    /**
     * Null until BookmarkLoadRunnable runs and assigns it.
     */
    public SharedPreferences preferences;
    public TextView emptyText;
    public ImageView emptyImage;
    public LinearLayout emptyLayout;

    public CardView deleteAllCard;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View root = inflater.inflate(download.video.downloader.free.R.layout.bookmark_history_list_fragment, container, false);
        // These must exist before the load task starts, because the runnable only appends to them
        // and never creates them.
        urls = new ArrayList<>();
        titles = new ArrayList<>();

        emptyImage = root.findViewById(download.video.downloader.free.R.id.book_history_emptyImg);
        emptyText = root.findViewById(download.video.downloader.free.R.id.book_history_emptyTxt);
        emptyImage.setImageResource(download.video.downloader.free.R.drawable.ic_box);
        emptyText.setText("No bookmarks found!");
        deleteAllCard = root.findViewById(download.video.downloader.free.R.id.deleteAllBookHistory);
        emptyLayout = root.findViewById(download.video.downloader.free.R.id.book_history_emptylist);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView = root.findViewById(download.video.downloader.free.R.id.book_history_recyclerview);

        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(
                new DividerItemDecoration(
                        recyclerView.getContext(),
                        linearLayoutManager.getOrientation()
                )
        );

        deleteAllCard.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // An empty urls list means either nothing is saved or the load has not run yet. In
                // both cases only a toast appears, so the confirm handler below is reached only
                // after preferences has been assigned.
                if (urls.size() == 0) {
                    Toast.makeText(getActivity(), "No Any One Bookmark!", Toast.LENGTH_LONG).show();
                } else {
                    final Dialog dialog = new Dialog(getActivity());
                    final Window dialogWindow = ViewUtils.setDialogLayout(dialog, download.video.downloader.free.R.layout.custom_dialog_clear_history, false);
                    // Dialog takes 85% of the screen width
                    Context context = getContext();
                    DisplayMetrics metrics = new DisplayMetrics();
                    ((WindowManager) context.getSystemService("window")).getDefaultDisplay().getMetrics(metrics);
                    double displayWidth = metrics.widthPixels;
                    // On a screen 1080 pixels wide the dialog gets (int)(1080 * 0.85) = 918
                    // pixels, and its height follows its content.
                    ViewUtils.setDialogSize(dialogWindow, (int) (displayWidth * .85), WindowManager.LayoutParams.WRAP_CONTENT, dialog, android.R.color.transparent);
                    TextView yes = dialog.findViewById(download.video.downloader.free.R.id.tv_yes);
                    TextView no = dialog.findViewById(download.video.downloader.free.R.id.tv_no);
                    TextView text = dialog.findViewById(download.video.downloader.free.R.id.tv_history);
                    TextView details = dialog.findViewById(download.video.downloader.free.R.id.tv_details);

                    text.setText("Clear Bookmarks");
                    details.setText("Would you like to clear all bookmarks?");

                    yes.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {
                            // clear() drops every key in this preferences file, including both
                            // stored lists, and commit() writes the change synchronously before
                            // the in-memory lists are emptied.
                            preferences.edit().clear().commit();
                            urls.clear();
                            titles.clear();
                            Toast.makeText(getActivity(), "Browser Bookmark Clear!", Toast.LENGTH_LONG).show();
                            // A fresh adapter over the now-empty lists replaces the old one, so
                            // the list shows no rows.
                            adapter = new BookmarkAdapter(getActivity(), urls, titles, preferences);
                            recyclerView.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                            dialog.dismiss();

                            // The lists were emptied just above, so this condition holds here: the
                            // card is hidden and the empty message is shown.
                            if (titles.size() == 0) {
                                deleteAllCard.setVisibility(View.GONE);
                                emptyLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    });

                    no.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });

                    dialog.show();
                }
            }
        });

        // Started last so that every view and list the runnable touches has already been set up.
        BookmarkLoadTask loadTask = new BookmarkLoadTask();
        loadTask.execute(new String[0]);

        return root;
    }

    /**
     * Raw AsyncTask whose only work is to hop back onto the UI thread with BookmarkLoadRunnable;
     * its pre and post steps add nothing of their own.
     */
    public class BookmarkLoadTask extends AsyncTask {
        /**
         * The enclosing fragment, through which BookmarkLoadRunnable reaches every field it reads
         * or sets.
         */
        final BookmarkFragment fragment = BookmarkFragment.this;

        @Override
        public Object doInBackground(Object[] params) {
            // The work is posted back with runOnUiThread, so reading preferences and changing
            // views run on the UI thread, not in the background.
            // A fragment that was left before this ran has no activity and nothing to show.
            Activity activity = fragment.getActivity();
            if (activity != null) activity.runOnUiThread(new BookmarkLoadRunnable(this));
            return null;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public void onPostExecute(Object result) {

        }
    }
}
