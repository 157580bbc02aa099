/*
 * Reports a picked quality row. It casts the adapter's listener to DialogHolder, which must be
 * that type or the cast throws. It then reads the current name, dismisses the sheet and passes the
 * choice and name to the callback.
 */
package app.ui.dialogs;

import android.view.View;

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
        // equalsIgnoreCase also matches "TAG_VIMEO". Any other tag reports the quality string
        // itself, such as "720", not the row index.
        if(adapter.tag.equalsIgnoreCase("tag_vimeo")){
            // Vimeo entries are reported by their list position
            DialogHolder dialogHolder = (DialogHolder) adapter.listener;
            String name = dialogHolder.nameView.getText().toString();
            dialogHolder.dialog.dismiss();
            dialogHolder.callback.onResult(String.valueOf(position),name);
        }else{
            DialogHolder dialogHolder = (DialogHolder) adapter.listener;
            String name = dialogHolder.nameView.getText().toString();
            dialogHolder.dialog.dismiss();
            dialogHolder.callback.onResult(this.value,name);
        }
    }
}
