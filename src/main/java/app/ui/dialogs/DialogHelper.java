/*
 * Builds the quality bottom sheet for the browser activity: a thumbnail loaded with Glide, an
 * editable file name and a RecyclerView with one row per quality. Rename, close, dismiss and show
 * are handled by separate listener objects, each given this helper and the views or dialog it
 * needs. The row adapter gets the qualities, the optional URL map, the tag and a DialogHolder that
 * carries the name view, the dialog and the caller's callback.
 */
package app.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.search.BottomSheetShowListener;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import download.video.downloader.free.DataActivityMain.SearchActivityDataaa;
import download.video.downloader.free.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Builds the quality sheet of the browser's video downloads.
 */
public class DialogHelper {

    /**
     * The activity of the sheet last shown; the rename dialog opens on it.
     */
    public static Activity activity;

    /**
     * Width in pixels, not dp. Callers scale it: 0.9 of a 1080-pixel screen gives a 972-pixel
     * dialog.
     */
    public static int screenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Receives the chosen entry and the file name, or the sheet's dismissal.
     */
    public interface ResultCallback {
        void onResult(String value, String name);

        void onDismissed();
    }

    /**
     * Shows a bottom sheet with the thumbnail, the file name (which can be renamed) and one row per
     * quality. With a qualityUrls map each row shows the size of its URL. A tap on a row closes the sheet
     * and reports the quality (its position for "tag_vimeo") with the name to the callback.
     */
    public void showQualitySheet(SearchActivityDataaa searchActivity, String title, String thumbnailUrl, ArrayList<String> qualities, HashMap<String, String> qualityUrls, String tag, ResultCallback callback) {
        // Static and overwritten on every call, so it always points to the activity of the newest
        // sheet.
        activity = searchActivity;
        BottomSheetDialog dialog = new BottomSheetDialog(searchActivity, R.style.BottomDialog);
        // Inflated with no parent; the dialog becomes its parent through setContentView.
        View view = searchActivity.getLayoutInflater().inflate(R.layout.bottom_sheet_quality, null, false);
        dialog.setContentView(view);
        ImageView thumbView = (ImageView) view.findViewById(R.id.iv_quality_thumb);
        TextView nameView = (TextView) view.findViewById(R.id.tv_quality_name);
        nameView.setText(title);
        Glide.with(searchActivity).load(thumbnailUrl).into(thumbView);
        view.findViewById(R.id.iv_quality_rename).setOnClickListener(new SearchRenameClickListener(this, searchActivity, nameView));
        view.findViewById(R.id.iv_quality_close).setOnClickListener(new CloseClickListener(this, dialog));
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv_quality);
        recyclerView.setLayoutManager(new LinearLayoutManager(searchActivity));
        // qualityUrls may be null, as for Dailymotion; the tag tells the adapter whether a row
        // reports its position or its quality.
        recyclerView.setAdapter(new QualityAdapter(searchActivity, qualityUrls, qualities, tag, new DialogHolder(this, nameView, dialog, callback)));
        dialog.setOnDismissListener(new DismissListener(this, callback));
        dialog.setOnShowListener(new BottomSheetShowListener(searchActivity, dialog.getBehavior(), view));
        dialog.show();
    }
}
