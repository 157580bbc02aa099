package app.ui.search;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import download.video.downloader.free.DataActivityMain.SearchActivityDataaa;

/**
 * Updates the hint, the button label and the previous-page card for the three-page guide.
 */
public class PageIndicatorListener implements ViewPager.OnPageChangeListener {

    public final TextView hint;
    public final TextView nextLabel;
    public final CardView previousCard;

    public PageIndicatorListener(SearchActivityDataaa activity, TextView hintTextView, TextView nextLabel, CardView previousCard) {
        this.hint = hintTextView;
        this.nextLabel = nextLabel;
        this.previousCard = previousCard;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int position) {
        // Only hint is null-checked; nextLabel and previousCard must be non-null whenever hint is.
        if (this.hint != null) {
            if (position == 0) {
                this.hint.setText("1. Go to the menu");
                this.nextLabel.setText("NEXT");
                // The previousCard is hidden only on the first page.
                this.previousCard.setVisibility(View.GONE);
            } else if (position == 1) {
                this.hint.setText("2. Click to the copy link");
                this.nextLabel.setText("NEXT");
                this.previousCard.setVisibility(View.VISIBLE);
            } else {
                this.hint.setText("3. Click to the download button");
                this.nextLabel.setText("GOT IT");
                this.previousCard.setVisibility(View.VISIBLE);
            }
        }
    }

}
