package app.ui.dialogs;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import download.video.downloader.free.DataActivityMain.SearchActivityDataaa;
import download.video.downloader.free.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Lists quality entries. With a qualityUrls map, each row also shows the size fetched from the URL
 * mapped to its entry.
 */
public class QualityAdapter extends RecyclerView.Adapter<QualityAdapter.ViewHolder> {
    public ArrayList<String> items;
    public HashMap<String, String> qualityUrls ;
    public SelectionListener listener;
    public SearchActivityDataaa activity;
    public String tag;



    public QualityAdapter(SearchActivityDataaa activity, HashMap<String, String> qualityUrls, ArrayList<String> items, String tag, SelectionListener listener) {
        this.activity = activity;
        this.items = items;
        this.listener = listener;
        this.tag = tag;

        this.qualityUrls = qualityUrls;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(this.activity);
        return new ViewHolder(inflater.inflate(R.layout.item_quality_list, parent, false));

    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        String quality = items.get(position);
        // Without a qualityUrls map, no task starts and the size view and progress bar keep their layout
        // state. With one, every bind starts a new FileSizeTask, including rebinds when a row
        // scrolls back into view. A key missing from the map gives a null url, which the task
        // turns into size 0.
        if (qualityUrls != null) {
            String url = qualityUrls.get(quality);
            new FileSizeTask(this, url, holder.sizeView, activity , holder.progressBar).execute(new Void[0]);
            Log.e("hisdds", "onBindViewHolder: Adapter"+ quality);
            Log.e("hisdds", "onBindViewHolder: Adapter"+ url);

        }


        // An entry of "720" is shown as "720p".
        holder.titleView.setText(quality + "p");




        // The whole row and the download area share the same click behaviour. The position is
        // fixed when the row is bound.
        holder.itemView.setOnClickListener(new QualityClickListener(this, position, quality));

        holder.downloadView.setOnClickListener(
                new QualityClickListener(this, position, quality));


    }








    @Override
    public int getItemCount() {
        return this.items.size();
    }



    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView sizeView;
        public TextView titleView;
        public ConstraintLayout itemView;
       public ConstraintLayout downloadView;
        public ProgressBar progressBar;

        public ViewHolder(View view) {
            super(view);
            this.titleView = (TextView) view.findViewById(R.id.tvQualityTitleItemList);
            this.sizeView = (TextView) view.findViewById(R.id.tvSizeItemList);
            this.itemView = (ConstraintLayout) view.findViewById(R.id.itemview);
            this.progressBar = (ProgressBar) view.findViewById(R.id.tv_progressBar);
            this.downloadView = (ConstraintLayout) view.findViewById(R.id.con_download);
        }
    }

    /**
     * Declares no methods. QualityClickListener casts it to DialogHolder, so any other
     * implementation throws ClassCastException on click.
     */
    public interface SelectionListener { }

}
