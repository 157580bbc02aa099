/*
 * Static helpers with no state; each call works only on the objects it is given.
 */
package app.util;

import android.app.Dialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.Fragment;

/**
 * Small view and string helpers shared by the screens: dialog window set-up, dialog size and
 * background, string builders, inflation and starting a screen with one extra.
 */
public final class ViewUtils {

    private ViewUtils() {
    }

    public static StringBuilder stringBuilderOf(String first) {
        return new StringBuilder(first);
    }

    public static StringBuilder concatToBuilder(String first, String second, String third) {
        return new StringBuilder(first).append(second).append(third);
    }

    /**
     * The inflater comes from parent's context, while root decides the layout params and whether
     * the view is attached; root may be a different view from parent.
     */
    public static View inflate(ViewGroup parent, int layout, ViewGroup root, boolean attach) {
        return LayoutInflater.from(parent.getContext()).inflate(layout, root, attach);
    }

    /**
     * requestWindowFeature has to come before setContentView, because the window feature cannot
     * change once content is set. The returned window is what setDialogSize expects.
     */
    public static Window setDialogLayout(Dialog dialog, int layout, boolean cancelable) {
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        dialog.setCancelable(cancelable);
        return dialog.getWindow();
    }

    /**
     * width and height are pixels or a LayoutParams constant such as WRAP_CONTENT. The background
     * goes through dialog's own window, which is the same window when it came from
     * setDialogLayout.
     */
    public static void setDialogSize(Window window, int width, int height, Dialog dialog, int background) {
        window.setLayout(width, height);
        dialog.getWindow().setBackgroundDrawableResource(background);
    }

    public static void putExtraAndStart(Intent intent, String key, String value, Fragment fragment, Intent started) {
        intent.putExtra(key, value);
        fragment.startActivity(started);
    }
}
