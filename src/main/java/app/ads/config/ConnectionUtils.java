/*
 * Two static connectivity helpers that share no state. One reports whether any WIFI or MOBILE
 * network is connected. The other shows a no-internet dialog on an Activity that is not finishing.
 */
package app.ads.config;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import download.video.downloader.free.R;

public class ConnectionUtils {

    // Check Internet Connection
    public static boolean isNetworkAvailable(Context mContext) {
        // Both flags start false, so an empty network list gives false.
        boolean haveConnectedWifi = false;
        boolean haveConnectedMobile = false;
        try {
            ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo[] netInfo = cm.getAllNetworkInfo();

            // Every network is scanned with no early exit. Type names are compared ignoring case,
            // and other types such as ETHERNET never set a flag.
            for (NetworkInfo ni : netInfo) {

                if (ni.getTypeName().equalsIgnoreCase("WIFI"))
                    if (ni.isConnected())
                        haveConnectedWifi = true;
                if (ni.getTypeName().equalsIgnoreCase("MOBILE"))
                    if (ni.isConnected())
                        haveConnectedMobile = true;
            }
        } catch (Exception e) {
            // Any exception, for example a null ConnectivityManager failing on getAllNetworkInfo,
            // is printed to stderr and counts as offline.
            System.err.println(e.toString());
            return false;
        }
        return haveConnectedWifi || haveConnectedMobile;
    }

    /**
     * context must be an Activity because of the cast. An Activity that is finishing gets no
     * dialog.
     */
    public static void showNoInternetDialog(final Context context) {

        if (!((Activity) context).isFinishing()) {
            final Dialog dialog = new Dialog(context, R.style.ThemeWithCorners);

            Window window = dialog.getWindow();
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.windowAnimations = R.style.DialogAnimationTransition;

            dialog.setContentView(R.layout.no_internet_dialog);
            // The dialog is not cancelable, so back presses and outside taps do not close it; the
            // retry button dismisses it.
            dialog.setCancelable(false);

            Button btn_retry = (Button) dialog.findViewById(R.id.btnretry);
            TextView txt_title = (TextView) dialog.findViewById(R.id.txttitle);
            TextView txt_description = (TextView) dialog.findViewById(R.id.txtDescription);
            btn_retry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                        }
                    }, 1000);
                }
            });

            dialog.show();

        }
    }

}
