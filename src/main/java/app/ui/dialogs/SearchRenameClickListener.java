/*
 * Runs the same rename flow as RenameClickListener, but builds the dialog on the activity passed
 * in rather than the static helper activity. Each accepted click opens a new dialog sized to 85%
 * of the screen width. The yes button writes a valid name into nameView and closes the dialog; the
 * no button only closes it. No callback is made, so the new name is only visible through the
 * view's text.
 */
package app.ui.dialogs;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import download.video.downloader.free.DataActivityMain.SearchActivityDataaa;
import download.video.downloader.free.R;
import app.util.ViewUtils;

public class SearchRenameClickListener implements View.OnClickListener {
    /**
     * Holds the elapsedRealtime of the last accepted click. It is per instance, so two listeners
     * do not share the one-second guard.
     */
    private                     long     mLastClickTime = 0;
    public final                DialogHelper helper;
    /**
     * This activity supplies both the dialog's context and the screen width used for sizing.
     */
    public final SearchActivityDataaa activity;

    public SearchRenameClickListener(DialogHelper helper, SearchActivityDataaa activity, TextView nameView) {
        this.helper = helper;
        this.activity = activity;
        this.nameView = nameView;
    }

    /**
     * Declared after the constructor, but as a final field it is still assigned exactly once
     * there.
     */
    public final TextView nameView;




    @Override
    public void onClick(View view) {


        // Ignore repeated taps within one second
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();


        final Dialog dialog = new Dialog(activity);
        Window window = ViewUtils.setDialogLayout(dialog, R.layout.custom_dialog_rename, false);

        // The dialog takes 85% of the screen width, truncated to int, so 1080 px becomes 918.
        ViewUtils.setDialogSize(window, (int) (DialogHelper.screenWidth(activity) * .85), ViewGroup.LayoutParams.WRAP_CONTENT, dialog, android.R.color.transparent);

        final TextView yesView = (TextView) dialog.findViewById(R.id.tv_yes);
        final TextView noView = (TextView) dialog.findViewById(R.id.tv_no);
        final TextView historyView = (TextView) dialog.findViewById(R.id.tv_history);
        final TextView detailsView = (TextView) dialog.findViewById(R.id.tv_details);
        final EditText editText = (EditText) dialog.findViewById(R.id.edit_filenmae);

        // Seeding text and hint with the current name lets a user edit it or clear it and still
        // see the old value.
        editText.setText(nameView.getText().toString());
        editText.setHint(nameView.getText().toString());

        yesView.setOnClickListener(new View.OnClickListener() {


            public void onClick(View view) {
                // Empty input is checked before length, so a blank field reports blank, not too
                // long. Length 100 passes and 101 fails. Errors keep the dialog open.
                if (!editText.getText().toString().equals("")) {
                    if (editText.getText().length() <= 100) {

                        nameView.setText(editText.getText().toString());
                        dialog.dismiss();

                    } else {
                        editText.setError("File name too long.");
                    }
                } else {

                    editText.setError("File name can not be Blank.");
                }
            }
        });

        noView.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                dialog.dismiss();

            }
        });

        dialog.show();




    }
}
