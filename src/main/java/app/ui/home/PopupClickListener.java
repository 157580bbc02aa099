/*
 * On click, hides the soft keyboard and then opens the host HomeFragment's popupMenu as a dropdown
 * anchored to the clicked view.
 */
package app.ui.home;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class PopupClickListener implements View.OnClickListener {

    public final HomeFragment host;

    public PopupClickListener(HomeFragment host) {
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        Activity context = host.getActivity();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = context.getCurrentFocus();
        // When no view has focus, a new View supplies the token, so getWindowToken is never called
        // on null.
        if (view == null) {
            view = new View(context);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        host.popupMenu.showAsDropDown(v);
    }
}
