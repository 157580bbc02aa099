package app.ui.search;

import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import download.video.downloader.free.DataActivityMain.SearchActivityDataaa;

/**
 * Updates the hint, the button label and the preview card for the three-page guide.
 */
public class PageIndicatorListener implements ViewPager.OnPageChangeListener {

    public final TextView hint;
    public final TextView sestext;
    public final CardView preview;

    public PageIndicatorListener(SearchActivityDataaa activity, TextView hintTextView, TextView sestext, CardView previewLayout) {
        this.hint = hintTextView;
        this.sestext = sestext;
        this.preview = previewLayout;
    }

    @Override
    public void onPageScrolled(int i, float f, int i2) {
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onPageSelected(int i) {
        // Only hint is null-checked; sestext and preview must be non-null whenever hint is.
        if (this.hint != null) {
            if (i == 0) {
                this.hint.setText("1. Go to the menu");
                this.sestext.setText("NEXT");
                // 8 is View.GONE, so the preview is hidden only on the first page; 0 is
                // View.VISIBLE.
                this.preview.setVisibility(8);
            } else if (i == 1) {
                this.hint.setText("2. Click to the copy link");
                this.sestext.setText("NEXT");
                this.preview.setVisibility(0);
            } else {
                this.hint.setText("3. Click to the download button");
                this.sestext.setText("GOT IT");
                this.preview.setVisibility(0);
            }
        }
    }

}
