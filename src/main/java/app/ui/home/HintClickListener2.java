/*
 * Opens HintActivity from the second hint banner on the home screen, passing a "value" extra of
 * "noSplash" and starting it through the fragment.
 */
package app.ui.home;

import android.content.Intent;
import android.view.View;

import download.video.downloader.free.activities.HintActivity;

public final class HintClickListener2 implements View.OnClickListener {
    public final HomeFragment homeFragment;

    public HintClickListener2(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(homeFragment.getActivity(), HintActivity.class);
        intent.putExtra("value", "noSplash");
        homeFragment.startActivity(intent);
    }
}
