/*
 * Runs a four-page hint walkthrough in a ViewPager that holds four hint fragments through
 * StatusPagerAdapter. When the page changes, the previous button is hidden on page 0, and the next
 * button reads "NEXT" on pages 1 and 2 and "GOT IT" on page 3. Next moves forward one page. On the
 * last page, next instead closes the activity when a non-empty "value" extra was given, and first
 * opens MainActivity if that value is "splash". Previous moves back one page, and the back key
 * does nothing.
 */
package download.video.downloader.free.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import download.video.downloader.free.R;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import app.media.adapters.StatusPagerAdapter;
import app.ui.home.HintThreeFragment;
import app.ui.home.HintFourFragment;
import app.ui.home.HintOneFragment;
import app.ui.home.HintTwoFragment;

public class HintActivity extends AppCompatActivity {
    public ViewPager viewPager;
    public CardView nextCard;
    public CardView prevCard;
    public TextView nextText;

    public ArrayList<Fragment> fragments;
    public StatusPagerAdapter pagerAdapter;
    public HintOneFragment fragment1;
    public HintTwoFragment fragment2;
    public HintThreeFragment fragment3;
    public HintFourFragment fragment4;

    /**
     * The "hello" default is replaced in onCreate by the "value" extra, which is null when the
     * intent lacks it.
     */
    public String launchValue="hello";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hint);
        launchValue=getIntent().getStringExtra("value");

        viewPager = findViewById(R.id.viewPager);
        nextCard = findViewById(R.id.card_next);
        prevCard = findViewById(R.id.card_prev);
        nextText = findViewById(R.id.tv_next);

        // Setup Fragments
        fragments = new ArrayList<>();

        fragment1 = new HintOneFragment();
        fragment2 = new HintTwoFragment();
        fragment3 = new HintThreeFragment();
        fragment4 = new HintFourFragment();

        fragments.add(fragment1);
        fragments.add(fragment2);
        fragments.add(fragment3);
        fragments.add(fragment4);

        // Setup Adapters & ViewPager
        pagerAdapter = new StatusPagerAdapter(getSupportFragmentManager(), this, fragments);
        // With four pages and a limit of 3, every fragment stays created from any position.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(pagerAdapter);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // This runs only when the page changes, so until the first change, the previous
                // button and next label shown on page 0 come from the layout.
                if (position==0)
                {
                    prevCard.setVisibility(View.GONE);
                }else if (position==1 || position==2)
                {
                    prevCard.setVisibility(View.VISIBLE);
                    nextText.setText("NEXT");
                }else if (position==3)
                {
                    nextText.setText("GOT IT");
                    prevCard.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        nextCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("jijki", "onClick: "+launchValue);
                Log.e("jijki", "onClick: "+viewPager.getCurrentItem());

                // At page 3 with value "splash", MainActivity starts and this activity finishes;
                // another non-empty value only finishes it. A null or empty value falls through to
                // index 4, which ViewPager clamps to the last page.
                if (viewPager.getCurrentItem()==3)
                {
                    if(launchValue!=null&&!launchValue.equals(""))
                    {
                        if (launchValue.equals("splash")) {
                            Intent intent = new Intent(HintActivity.this, MainActivity.class);
                            startActivity(intent);
                        }
                        finish();
                        return;
                    }

                }

                viewPager.setCurrentItem(viewPager.getCurrentItem()+1);
            }
        });
        prevCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // On page 0, index -1 is clamped to 0 by ViewPager.
                viewPager.setCurrentItem(viewPager.getCurrentItem()-1);
            }
        });
    }

    @Override
    public void onBackPressed() {
    }
}
