/*
 * Runs from a confirmation dialog on the settings screen: it empties the history preference store,
 * shows a short toast and then closes the dialog.
 */
package app.ui.home;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

public class HistoryClearListener implements View.OnClickListener {

    public final Dialog dialog;
    public final SettingsFragment settingsFragment;

    public HistoryClearListener(SettingsFragment settingsFragment, Dialog dialog) {
        this.settingsFragment = settingsFragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Reassigns the fragment's shared historyPrefs field, so later reads through
        // settingsFragment.historyPrefs use this same "PREFERENCES_HISTORY" file; getActivity()
        // must be non-null, so the fragment has to be attached when the tap arrives.
        settingsFragment.historyPrefs = settingsFragment.getActivity().getSharedPreferences("PREFERENCES_HISTORY", Context.MODE_PRIVATE);
        // commit() writes synchronously, so the data is gone from disk before the toast and
        // dismissal.
        settingsFragment.historyPrefs.edit().clear().commit();
        Toast.makeText(settingsFragment.getContext(), "History cleared", Toast.LENGTH_SHORT).show();
        dialog.dismiss();
    }

}
