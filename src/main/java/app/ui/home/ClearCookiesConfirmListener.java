/*
 * Yes handler of the clear-cookies dialog: it shows a toast, removes all cookies and closes the
 * dialog.
 */
package app.ui.home;

import android.app.Dialog;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.Toast;

public final class ClearCookiesConfirmListener implements View.OnClickListener {
    public final SettingsFragment cookieFragment;
    public final Dialog dialog;

    @Override
    public final void onClick(View v) {
        // The toast shows before removal starts. removeAllCookies runs asynchronously, and the
        // null callback means completion is not reported.
        Toast.makeText(cookieFragment.getContext(), "Cookies Cleared", Toast.LENGTH_SHORT).show();
        // The in-app browser's WebView keeps its cookies in the CookieManager.
        CookieManager.getInstance().removeAllCookies(null);
        dialog.dismiss();
    }

    public ClearCookiesConfirmListener(SettingsFragment cookieFragment, Dialog dialog) {
        this.cookieFragment = cookieFragment;
        this.dialog = dialog;
    }
}
