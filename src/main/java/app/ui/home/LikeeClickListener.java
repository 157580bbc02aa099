/*
 * Click handler for the Likee tile, with two stages kept in the fragment's moreSitesShown flag.
 * The first click hides the hint, slides the extra-sites row in and fills the eighth slot with
 * Likee's icon and label. Later clicks record site 7 and either show an ad through adManager or
 * open the Likee page in SearchActivityDataaa.
 */
package app.ui.home;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import androidx.transition.Slide;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;

import com.bumptech.glide.Glide;

import download.video.downloader.free.DataActivityMain.SearchActivityDataaa;
import download.video.downloader.free.R;
import ads.mediation.core.NavigationInterceptor;
import app.util.ViewUtils;

public final class LikeeClickListener implements View.OnClickListener {
    public final HomeFragment browseFragment;

    @Override
    public final void onClick(View v) {
        // The first click only reveals the extra-sites row. Once moreSitesShown is true, later
        // clicks open Likee.
        if (browseFragment.moreSitesShown) {
            // Like the other tiles, the site number is stored before either path runs.
            browseFragment.selectedSite = 7;
            NavigationInterceptor navigationInterceptor = browseFragment.adManager;
            if (navigationInterceptor != null) {
                navigationInterceptor.showAd();
            } else {
                Intent intent = new Intent(browseFragment.getActivity(), SearchActivityDataaa.class);
                ViewUtils.putExtraAndStart(intent, "WebSearchUrl", "https://likee.video/m_index", browseFragment, intent);
            }
        } else {
            browseFragment.hintLayout.setVisibility(View.GONE);
            // Slide in from the top over 600 ms
            Transition slide = new Slide(Gravity.TOP);
            slide.setDuration(600L);
            slide.addTarget(browseFragment.moreLayout);
            // NoOpTransitionListener reacts to no transition event.
            slide.addListener(new NoOpTransitionListener(browseFragment));
            // beginDelayedTransition must run before the visibility change so that the change is
            // captured and animated; only moreLayout is targeted.
            TransitionManager.beginDelayedTransition(browseFragment.parentLayout, slide);
            browseFragment.moreLayout.setVisibility(View.VISIBLE);
            Glide.with(browseFragment.getContext()).load(R.drawable.ic_round_likee).into(browseFragment.eightIcon);
            browseFragment.eightText.setText("Likee");
            // Setting moreSitesShown last means the reveal runs only once; the next click takes the
            // open branch.
            browseFragment.moreSitesShown = true;
        }
    }

    public LikeeClickListener(HomeFragment hostFragment) {
        this.browseFragment = hostFragment;
    }
}
