/*
 * Drives the Bookmarks and History screen under Robolectric, with pages seeded in shared
 * preferences the way the browser stores them, and checks the rows, the row menus, deleting one
 * row, the clear-all dialog and what is written back. store writes the Gson lists, open starts the
 * screen (on the tab given by the settab extra, if any) and drains the main looper, page lays out
 * the window and finds the fragment of the current ViewPager item, and menu picks an item from a
 * row's popup. setUp makes AsyncTasks run inline, so each page's load has finished by the time
 * open returns.
 */
package download.video.downloader.free.DataActivityMain;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.PopupMenu;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import download.video.downloader.free.R;
import download.video.downloader.free.TestSupport;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The Bookmarks and History screen over the pages the browser stored. */
@RunWith(RobolectricTestRunner.class)
public class ActBookMarkAcccTest {

    @Before
    public void setUp() {
        // Each AsyncTask runs on the calling thread at once; the last test swaps in an executor
        // that only collects the tasks.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /** Stores the pages as the browser does: Gson lists, oldest first. */
    static SharedPreferences store(String file, String key, List<String> urls, List<String> titles) {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences(file, 0);
        // commit writes synchronously, so the screen sees both lists as soon as it starts.
        prefs.edit().putString(key + "Url", new Gson().toJson(urls)).putString(key + "Title", new Gson().toJson(titles)).commit();
        return prefs;
    }

    static ActBookMarkAccc open(Integer tab) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActBookMarkAccc.class);
        // With no extra the screen opens on tab 0, as the first test shows.
        if (tab != null) intent.putExtra("settab", tab);
        ActBookMarkAccc screen = Robolectric.buildActivity(ActBookMarkAccc.class, intent).setup().get();
        // Runs posted work such as fragment transactions and adapter updates before the caller
        // looks at the views.
        ShadowLooper.idleMainLooper();
        return screen;
    }

    /** The shown page's view, laid out. */
    static View page(ActBookMarkAccc screen) {
        View decor = screen.getWindow().getDecorView();
        // Without a measure and layout the RecyclerView creates no child rows, and getChildAt
        // would return null.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        // Item 0 is the bookmarks page and any other item is history; the fragment is found by its
        // simple class name.
        String name = screen.viewPager.getCurrentItem() == 0 ? "BookmarkFragment" : "HistoryFragment";
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f.getClass().getSimpleName().equals(name)) return f.getView();
        }
        throw new AssertionError("no " + name);
    }

    static void menu(View row, int item) {
        // Tapping the row's more button shows a popup; the shadow returns that latest popup, and
        // its listener is called with the chosen item as a tap would call it.
        row.findViewById(R.id.linearLayout_more).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
    }

    @Test
    public void bookmarksListNewestFirstOpenDeleteAndClearAll() {
        // Stored oldest first; the third page has an empty title.
        SharedPreferences prefs = store("PREFERENCES_BOOKMARK", "bookmark",
                Arrays.asList("https://a.test/", "https://b.test/", "https://c.test/"), Arrays.asList("A", "B", ""));
        ActBookMarkAccc screen = open(null);
        assertEquals(0, screen.tabLayout.getSelectedTabPosition());
        View page = page(screen);
        // Rows appear newest first, and the empty title is shown as "Web Page Title".
        assertEquals(Arrays.asList("Web Page Title", "https://c.test/", "B", "https://b.test/", "A", "https://a.test/", "Delete All"),
                TestSupport.texts(page));

        RecyclerView list = page.findViewById(R.id.book_history_recyclerview);
        list.getChildAt(0).findViewById(R.id.bookmark_history_item_Layout).performClick();
        assertEquals("https://c.test/", opened(screen));
        menu(list.getChildAt(1), R.id.popup_search);
        assertEquals("https://b.test/", opened(screen));

        // Row 1 is b.test; deleting it rewrites both lists in stored order and saves the shown
        // default title in place of the empty one.
        menu(list.getChildAt(1), R.id.popup_delete);
        assertEquals("[\"https://a.test/\",\"https://c.test/\"]", prefs.getString("bookmarkUrl", null));
        assertEquals("[\"A\",\"Web Page Title\"]", prefs.getString("bookmarkTitle", null));
        assertEquals(Arrays.asList("Web Page Title", "https://c.test/", "A", "https://a.test/", "Delete All"), TestSupport.texts(page(screen)));

        // Clear all asks in a dialog; YES empties the whole preference file, and the page then
        // shows its empty message.
        page.findViewById(R.id.deleteAllBookHistory).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(Arrays.asList("Clear Bookmarks", "Would you like to clear all bookmarks?", "NO", "YES"),
                TestSupport.texts(dialog.getWindow().getDecorView()));
        dialog.findViewById(R.id.tv_yes).performClick();
        assertTrue(prefs.getAll().isEmpty());
        assertEquals(Arrays.asList("No bookmarks found!"), TestSupport.texts(page(screen)));
    }

    @Test
    public void historyTabKeepsRepeatsOnDeleteNoKeepsAllAndEmptyListToasts() {
        // x.test is stored twice, with titles X1 and X2.
        SharedPreferences prefs = store("PREFERENCES_HISTORY", "history",
                Arrays.asList("https://x.test/", "https://y.test/", "https://x.test/"), Arrays.asList("X1", "Y", "X2"));
        ActBookMarkAccc screen = open(1);
        assertEquals(1, screen.viewPager.getCurrentItem());
        View page = page(screen);
        RecyclerView list = page.findViewById(R.id.book_history_recyclerview);
        // Newest first puts X2 at row 0, Y at row 1 and X1 at row 2, so this deletes Y.
        menu(list.getChildAt(1), R.id.popup_delete);
        // Unlike bookmarks, a URL visited twice stays twice, in the stored order.
        assertEquals("[\"https://x.test/\",\"https://x.test/\"]", prefs.getString("historyUrl", null));
        assertEquals("[\"X1\",\"X2\"]", prefs.getString("historyTitle", null));

        page.findViewById(R.id.deleteAllBookHistory).performClick();
        // NO closes the dialog and leaves the two rows and both keys (Url and Title) as they were.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_no).performClick();
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(2, prefs.getAll().size());

        // With the preferences emptied and the screen reopened, history shows its empty text, and
        // clear all only shows a toast.
        prefs.edit().clear().commit();
        screen = open(1);
        page = page(screen);
        assertEquals(Arrays.asList("No Any History"), TestSupport.texts(page));
        page.findViewById(R.id.deleteAllBookHistory).performClick();
        assertEquals("No Any One History!", ShadowToast.getTextOfLatestToast());
    }

    /** Left before the pages' load tasks run: the tasks find no activity and end quietly. */
    @Test
    public void leavingBeforeTheLoadTasksRunIsHarmless() {
        List<Runnable> held = new ArrayList<>();
        // Tasks are held rather than run, so the screen can be destroyed before any load happens.
        ShadowPausedAsyncTask.overrideExecutor(held::add);
        Robolectric.buildActivity(ActBookMarkAccc.class).setup().pause().stop().destroy();
        // One load task for each of the two pages; running them after destroy must not throw.
        assertEquals(2, held.size());
        for (Runnable task : held) task.run();
    }

    static String opened(Activity from) {
        // The next started activity must be the browser; its WebSearchUrl extra is the page that
        // was opened.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(SearchActivityDataaa.class.getName(), next.getComponent().getClassName());
        return next.getStringExtra("WebSearchUrl");
    }
}
