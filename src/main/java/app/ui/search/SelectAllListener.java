/*
 * Toggles selection of all images. When every item of imageList is already selected it clears the
 * selection; otherwise it replaces the selection with all of imageList. It then sets the static
 * selectAllButton to match and refreshes the adapter.
 */
package app.ui.search;

import android.view.View;

import download.video.downloader.free.DataActivityMain.SearchActivityDataaa;
import download.video.downloader.free.DataActivityMain.SearchActivityDataaa.SearchSheet;

public class SelectAllListener implements View.OnClickListener {

    public final SearchSheet sheet;

    public SelectAllListener(SearchSheet sheet) {
        this.sheet = sheet;

    }

    @Override
    public void onClick(View v) {
        boolean checked = true;
        // The test compares sizes only. For example, 5 images with 5 selected counts as all
        // selected and clears, while 5 with 3 selects all five.
        if (this.sheet.activity.imageList.size() == this.sheet.activity.imageAdapter.selectedItems.size()) {
            this.sheet.activity.imageAdapter.selectedItems.clear();
            this.sheet.activity.imageAdapter.notifyDataSetChanged();
            checked = false;
        } else {
            // Clearing first makes the selection equal imageList, rather than the old picks plus
            // all of imageList.
            this.sheet.activity.imageAdapter.selectedItems.clear();
            this.sheet.activity.imageAdapter.selectedItems.addAll(this.sheet.activity.imageList);
            this.sheet.activity.imageAdapter.notifyDataSetChanged();
        }
        SearchActivityDataaa.selectAllButton.setChecked(checked);
        this.sheet.activity.imageAdapter.notifyDataSetChanged();
    }
}
