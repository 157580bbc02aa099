/*
 * On click, opens a titleless confirmation dialog for clearing history, sized to most of the
 * screen width. Its yes and no views get listeners that receive both the fragment and the dialog,
 * so they can act on either. Taps within a second of the fragment's last recorded click are
 * ignored.
 */
package app.ui.home;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import download.video.downloader.free.R;

public final class ClearHistoryListener implements View.OnClickListener {
    public final SettingsFragment owner;

    public ClearHistoryListener(SettingsFragment hostFragment) {
        this.owner = hostFragment;
    }

    @Override
    public final void onClick(View v) {
        if (SystemClock.elapsedRealtime() - owner.lastClickMillis < 1000) {
            return;
        }
        owner.lastClickMillis = SystemClock.elapsedRealtime();
        Dialog dialog = new Dialog(owner.getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog_clear_history);
        // Back presses and outside taps can't close it, so the yes and no views are the way out.
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        // Dialog takes 85% of the screen width
        window.setLayout((int) (SettingsFragment.screenWidth(owner.getContext()) * 0.85), ViewGroup.LayoutParams.WRAP_CONTENT);
        // A transparent window background lets the layout's own drawn shape show without the
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView tv_yes = dialog.findViewById(R.id.tv_yes);
        TextView tv_no = dialog.findViewById(R.id.tv_no);
        tv_yes.setOnClickListener(new HistoryClearListener(owner, dialog));

        tv_no.setOnClickListener(new DismissListener(owner, dialog));
        dialog.show();
    }
}
