/*
 * Opens a rename dialog prefilled with the current name and writes accepted text back into the
 * same name view. Each click builds a new Dialog that is 85% of the screen wide with a transparent
 * background. Yes validates the text; no only closes the dialog. Nothing is reported back, so the
 * new name is only visible through the text view.
 */
package app.ui.dialogs;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import download.video.downloader.free.R;
import app.util.ViewUtils;

public class RenameClickListener implements View.OnClickListener {
    /**
     * Holds the elapsedRealtime of the last accepted click. That clock ignores wall-clock changes,
     * and its starting value of 0 lets the first click through.
     */
    private                     long     mLastClickTime = 0;
    public final                DialogHelper helper;
    public final                TextView     nameView;

    public RenameClickListener(DialogHelper helper, TextView nameView) {
        this.helper = helper;
        this.nameView = nameView;
    }

    @Override
    public void onClick(View view) {

        // Ignore repeated taps within one second
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();

        // The context comes from the static DialogHelper.activity, not from the stored helper or
        // the clicked view.
        final Dialog dialog = new Dialog(DialogHelper.activity);
        Window window = ViewUtils.setDialogLayout(dialog, R.layout.custom_dialog_rename, false);

        // Width is 85% of the screen, truncated to int, so 1080 px gives 918.
        ViewUtils.setDialogSize(window, (int) (DialogHelper.screenWidth(DialogHelper.activity) * .85), ViewGroup.LayoutParams.WRAP_CONTENT, dialog, android.R.color.transparent);



        final TextView yesView = (TextView) dialog.findViewById(R.id.tv_yes);
        final TextView noView = (TextView) dialog.findViewById(R.id.tv_no);
        final TextView historyView = (TextView) dialog.findViewById(R.id.tv_history);
        final TextView detailsView = (TextView) dialog.findViewById(R.id.tv_details);
        final EditText editText = (EditText) dialog.findViewById(R.id.edit_filenmae);

        // Text and hint both start as the current name, so a cleared field still shows the old
        // name as a hint.
        editText.setText(nameView.getText().toString());
        editText.setHint(nameView.getText().toString());

        yesView.setOnClickListener(new View.OnClickListener() {


            public void onClick(View view) {
                // Empty text is refused first, then anything over 100 characters; exactly 100
                // passes. Whitespace-only names pass. On error the dialog stays open.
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
