/*
 * Steps through the four-page hint pager with its next and previous cards, for two values of the
 * "value" extra. From "splash", the last next opens the main screen and finishes. From "noSplash",
 * it only finishes. Other checks: previous on page 0 stays put, the previous card is hidden on
 * page 0, the label reads "GOT IT" on the last page and "NEXT" elsewhere, and back is ignored.
 */
package download.video.downloader.free.activities;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HintActivityTest {

    @Test
    public void nextThroughTheFourPagesFromTheSplashOpensMain() {
        HintActivity hint = start("splash");
        // Three clicks reach pages 1, 2 and 3, and page 3 is the last of four.
        for (int page = 1; page <= 3; page++) {
            hint.nextCard.performClick();
            assertEquals(page, hint.viewPager.getCurrentItem());
        }
        assertEquals("GOT IT", hint.nextText.getText().toString());
        assertEquals(View.VISIBLE, hint.prevCard.getVisibility());
        hint.nextCard.performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(hint).getNextStartedActivity().getComponent().getClassName());
        assertTrue(hint.isFinishing());
    }

    @Test
    public void prevGoesBackAndFromTheHomeBannerTheLastNextOnlyCloses() {
        HintActivity hint = start("noSplash");
        // Previous on page 0 leaves the pager on page 0.
        hint.prevCard.performClick();
        assertEquals(0, hint.viewPager.getCurrentItem());
        hint.nextCard.performClick();
        hint.prevCard.performClick();
        // Returning to page 0 hides the previous card again.
        assertEquals(View.GONE, hint.prevCard.getVisibility());
        for (int i = 0; i < 3; i++) {
            hint.nextCard.performClick();
        }
        // Going back from the last page restores the "NEXT" label.
        hint.prevCard.performClick();
        assertEquals(2, hint.viewPager.getCurrentItem());
        assertEquals("NEXT", hint.nextText.getText().toString());
        // Back does not close the hint screen.
        hint.onBackPressed();
        assertFalse(hint.isFinishing());
        hint.nextCard.performClick();
        // From page 2, one next reaches page 3 and the second closes the screen without starting
        // another.
        hint.nextCard.performClick();
        assertTrue(hint.isFinishing());
        assertNull(shadowOf(hint).getNextStartedActivity());
    }

    private static HintActivity start(String value) {
        // "value" decides what the final next does.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HintActivity.class).putExtra("value", value);
        HintActivity hint = Robolectric.buildActivity(HintActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return hint;
    }
}
