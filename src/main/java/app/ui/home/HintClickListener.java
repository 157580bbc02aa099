/*
 * Opens the hint screen on click, passing the extra "value" as "noSplash". Unlike its neighbours,
 * it has no one-second tap guard.
 */
package app.ui.home;

import android.content.Intent;
import android.view.View;

import download.video.downloader.free.activities.HintActivity;

public final class HintClickListener implements View.OnClickListener {

    public final HomeFragment owner;


    public HintClickListener(HomeFragment hostFragment) {
        this.owner = hostFragment;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(owner.getActivity(), HintActivity.class);
        intent.putExtra("value", "noSplash");
        owner.startActivity(intent);
    }
}
