package app.ui.dialogs;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.ui.dialogs.QualityAdapter.SelectionListener;

/**
 * On click, closes the holder's dialog and reports the chosen entry and the current name to the
 * holder's callback.
 */
public  final class QualityClickListener implements View.OnClickListener {

    public final int position;
    public final String value;
    public final QualityAdapter adapter;

    public QualityClickListener(QualityAdapter adapter, int position, String value) {
        this.adapter = adapter;
        this.position = position;
        this.value = value;
    }

    @Override
    public void onClick(View view) {
        QualityAdapter qualityAdapter = this.adapter;
        int position = this.position;
        String value = this.value;
        // The tag is compared case-insensitively and must not be null.
        if(qualityAdapter.tag.equalsIgnoreCase("tag_vimeo")){
            // Vimeo entries are reported by their list position
            SelectionListener selectionListener = qualityAdapter.listener;
            String s = String.valueOf(position);
            DialogHolder dialogHolder = (DialogHolder) selectionListener;
            String name = dialogHolder.nameView.getText().toString();
            BottomSheetDialog sheet = dialogHolder.dialog;
            // Both branches dismiss before calling onResult, unlike SubmitClickListener. The
            // second argument is always the name view's text.
            sheet.dismiss();
            dialogHolder.callback.onResult(s,name);
        }else{
            SelectionListener selectionListener = qualityAdapter.listener;
            DialogHolder dm = (DialogHolder) selectionListener;
            String r = dm.nameView.getText().toString();
            BottomSheetDialog dialog = dm.dialog;
            dialog.dismiss();
            // Outside Vimeo, the quality string itself is reported instead of the position.
            dm.callback.onResult(this.value,r);
        }
    }
}
