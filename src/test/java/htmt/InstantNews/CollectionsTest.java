/*
 * Checks My Collections against both the page and the News table, which is read straight through
 * MainActivity.db. The tests cover saving from a row's popup and from the article menu, listing
 * newest first, and deleting. One test restarts the app with in-memory state cleared, to show that
 * saved items come back from the table alone.
 */
package htmt.InstantNews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.view.Menu;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CollectionsTest extends AppTestBase
{
    MainActivity activity;

    @Before
    public void startApp()
    {
        activity = startWithFeed();
    }

    /** The saved links, newest first. */
    static List<String> savedLinks()
    {
        List<String> links = new ArrayList<>();
        // Newest first relies on id growing with each insert.
        Cursor c = MainActivity.db.getReadableDatabase().rawQuery("SELECT link FROM News ORDER BY id DESC", null);
        while (c.moveToNext()) links.add(c.getString(0));
        c.close();
        return links;
    }

    static List<String> shownTitles(MainActivity activity)
    {
        List<String> titles = new ArrayList<>();
        for (FeedItem item : page(activity, 0).feedItems) titles.add(item.title);
        // The adapter must show exactly as many rows as the fragment's list holds.
        assertEquals(titles.size(), page(activity, 0).rv.getAdapter().getItemCount());
        return titles;
    }

    void openMyCollections()
    {
        activity.navigationView.getMenu().performIdentifierAction(R.id.nav_mycollections, 0);
        load();
    }

    @Test
    public void saveFromRowAndArticleMenuKeepsEachLinkOnce()
    {
        longPressAndChoose(activity, 0, 0, "Save to Collection");
        assertEquals(Arrays.asList("http://news.test/1"), savedLinks());
        // A long press must not also count as a tap, so no activity may have been started.
        assertNull("the article opened too", shadowOf(activity).getNextStartedActivity());
        longPressAndChoose(activity, 0, 0, "Save to Collection");

        NewsDetailActivity detail = openArticle(activity, 0);
        Menu menu = optionsMenu(detail);
        menu.performIdentifierAction(R.id.save_collection, 0);
        // The same link, saved twice from the row and once from the article, still appears once.
        assertEquals(Arrays.asList("http://news.test/1"), savedLinks());

        detail = openArticle(activity, 1);
        menu = optionsMenu(detail);
        menu.performIdentifierAction(R.id.save_collection, 0);
        // A different item is added and, being newest, comes first.
        assertEquals(Arrays.asList("http://news.test/2", "http://news.test/1"), savedLinks());
    }

    @Test
    public void myCollectionsListsSavedItemsNewestFirstAcrossRuns()
    {
        longPressAndChoose(activity, 0, 0, "Save to Collection");
        longPressAndChoose(activity, 0, 1, "Save to Collection");
        openMyCollections();
        assertEquals("My Collections", MainActivity.title.getText().toString());
        assertEquals(Arrays.asList("Second & story", "First story"), shownTitles(activity));

        // A new run: the process starts with nothing in memory and saves before it views.
        controller.pause().stop().destroy();
        // NewsDBHandler.list is static, so it is cleared by hand to start this run with nothing in
        // memory.
        NewsDBHandler.list.clear();
        lastSite(WEBTYPE.ABCNEWS);
        activity = startWithFeed();
        longPressAndChoose(activity, 0, 2, "Save to Collection");
        shadowOf(activity).clickMenuItem(3);
        load();
        // The save from this run sits above the two from the first run, which come back from the
        // table.
        assertEquals(Arrays.asList("Third story", "Second & story", "First story"), shownTitles(activity));

        activity.findViewById(R.id.reload).performClick();
        load();
        // Reloading the collection page must give the same three rows, neither empty nor doubled.
        assertEquals(Arrays.asList("Third story", "Second & story", "First story"), shownTitles(activity));
    }

    @Test
    public void deleteRemovesRowFromTableAndPage()
    {
        longPressAndChoose(activity, 0, 0, "Save to Collection");
        longPressAndChoose(activity, 0, 1, "Save to Collection");
        openMyCollections();

        longPressAndChoose(activity, 0, 0, "Delete");

        assertEquals(Arrays.asList("http://news.test/1"), savedLinks());
        // Row 0 was the newest save, so deleting it leaves only the first story in table and page.
        assertEquals(Arrays.asList("First story"), shownTitles(activity));
        // Reading the bound row's text shows the RecyclerView itself was refreshed, not only the
        // backing list.
        TextView first = row(activity, 0, 0).itemView.findViewById(R.id.text1);
        assertEquals("First story", first.getText().toString());
    }
}
