package app.ui.search;

import android.content.DialogInterface;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import download.video.downloader.free.DataActivityMain.SearchActivityDataaa;

public class BottomSheetShowListener implements DialogInterface.OnShowListener {

    public final BottomSheetBehavior behavior;
    public final View view;

    public BottomSheetShowListener(SearchActivityDataaa activity, BottomSheetBehavior bottomSheetBehavior, View view) {
        this.behavior = bottomSheetBehavior;
        this.view = view;
    }

    /**
     * The height is read on show, after the view has been laid out, and passed to behavior.setPeekHeight.
     */
    @Override
    public void onShow(DialogInterface dialog) {
        this.behavior.setPeekHeight(this.view.getHeight());
    }

}
