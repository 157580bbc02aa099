package app.ui.home;

import android.content.Intent;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;

import download.video.downloader.free.DataActivityMain.SearchActivityDataaa;
import download.video.downloader.free.R;

public final class LikeeClickListener implements View.OnClickListener {
    public final HostFragment browseFragment;

    @Override
    public final void onClick(View v) {
        // The first click only reveals the extra-sites row. Once isPaused is true, later clicks
        // open Likee.
        if (browseFragment.isPaused) {
            // selectedSite is set before either path, so the adManager branch also sees 7.
            browseFragment.selectedSite = 7;
            j.k.a.j0 navigationInterceptor = browseFragment.adManager;
            if (navigationInterceptor != null) {
                navigationInterceptor.e();
            } else {
                Intent intent = new Intent(browseFragment.i(), SearchActivityDataaa.class);
                j.b.b.a.a.D(intent, "WebSearchUrl", "https://likee.video/m_index", browseFragment, intent);
            }
        } else {
            // The hint is hidden before the slide so it does not show together with moreLayout.
            browseFragment.hintLayout.setVisibility(View.GONE);
            // Slide in from the top (48 = Gravity.TOP) over 600 ms
            i.a0.m_2 slide = new i.a0.l_2(48);
            slide.m = 600L;
            ConstraintLayout moreLayout = browseFragment.moreLayout;
            slide.p.add(moreLayout);
            slide.a(new NoOpTransitionListener(browseFragment));
            i.a0.q_2.a(browseFragment.parentLayout, slide);
            browseFragment.moreLayout.setVisibility(View.VISIBLE);
            Glide.with(browseFragment.m()).load(Integer.valueOf(R.drawable.ic_round_likee)).into(browseFragment.eightIcon);
            browseFragment.eightText.setText("Likee");
            // Setting isPaused last means the reveal runs only once; the next click takes the open
            // branch.
            browseFragment.isPaused = true;
        }
    }

    public LikeeClickListener(HostFragment hostFragment) {
        this.browseFragment = hostFragment;
    }
}
