/*
 * Checks that tab 0 lists a served feed: a plain RSS file on the default site, then files for the
 * NYTIMES and RFA sites after each is saved as the last site and the app restarts. It also checks
 * that a missing or non-feed page leaves a tab empty, and that reload empties the tab and fetches
 * once even when tapped twice.
 */
package htmt.InstantNews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.res.Configuration;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import htmt.InstantNews.handler.RssProcessing;

import org.junit.Test;

import java.util.List;

public class FeedTest extends AppTestBase
{
    @Test
    public void eachSiteTabListsItsFeedThroughItsParser()
    {
        // Served ahead of time, so the later restarts onto NYTIMES and RFA can fetch them.
        feeds.put("/nyt.xml", resource("nyt.xml"));
        feeds.put("/rfa.xml", resource("rfa.xml"));

        MainActivity activity = startWithFeed();
        List<FeedItem> items = page(activity, 0).feedItems;
        assertEquals(3, items.size());
        assertEquals("Second & story", items.get(1).title);
        assertEquals("http://news.test/3", items.get(2).link);
        assertEquals("http://127.0.0.1:9/1.jpg", items.get(0).thumbnailUrl);
        assertEquals("http://127.0.0.1:9/2.jpg", items.get(1).thumbnailUrl);
        assertEquals("http://127.0.0.1:9/3.png", items.get(2).thumbnailUrl);
        // Reading the bound row shows that the title and date actually reach the screen.
        TextView title = row(activity, 0, 0).itemView.findViewById(R.id.text1);
        TextView date = row(activity, 0, 0).itemView.findViewById(R.id.pubDate);
        assertEquals("First story", title.getText().toString());
        assertEquals("Mon, 14 Dec 2026 08:00:00 GMT", date.getText().toString());
        Configuration turned = new Configuration(activity.getResources().getConfiguration());
        turned.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // Turning the screen recreates the activity, so the RecyclerView is looked up again in the
        // new one through controller.get().
        controller.configurationChange(turned);
        RecyclerView shown = find(controller.get().viewPager, RecyclerView.class);
        assertEquals(3, shown.getAdapter().getItemCount());

        lastSite(WEBTYPE.NYTIMES);
        items = page(start("/nyt.xml"), 0).feedItems;
        assertEquals(2, items.size());
        assertEquals("Times story", items.get(0).title);
        assertEquals("Thu, 17 Dec 2026 11:00:00 GMT", items.get(0).pubDate);
        assertEquals("http://127.0.0.1:9/a.jpg", items.get(0).thumbnailUrl);
        // The second item has no picture, and its thumbnail stays null rather than empty.
        assertNull(items.get(1).thumbnailUrl);

        lastSite(WEBTYPE.RFA);
        items = page(start("/rfa.xml"), 0).feedItems;
        assertEquals(1, items.size());
        assertEquals("http://rfa.test/a", items.get(0).link);
        assertEquals("http://127.0.0.1:9/r.jpg", items.get(0).thumbnailUrl);
    }

    @Test
    public void feedThatCannotBeFetchedOrParsedLeavesTabEmpty()
    {
        feeds.put("/page.html", "<html><body>Not a feed");

        // Tab 0 gets a 404, so its fetch yields null; tab 1 gets HTML, which cannot be parsed as a
        // feed; both stay empty.
        MainActivity activity = start("/missing.xml", "/page.html");
        assertTrue(page(activity, 0).feedItems.isEmpty());
        assertTrue(page(activity, 1).feedItems.isEmpty());
        assertEquals(0, page(activity, 0).rv.getAdapter().getItemCount());

        lastSite(WEBTYPE.NYTIMES);
        assertTrue(page(start("/page.html"), 0).feedItems.isEmpty());
    }

    @Test
    public void reloadEmptiesTabAndFetchesOnceAgain()
    {
        MainActivity activity = startWithFeed();
        assertEquals(3, page(activity, 0).feedItems.size());

        // Serving a different feed at the same path shows which fetch filled the reloaded tab.
        feeds.put("/rss.xml", resource("rfa.xml"));
        int before = requests;
        activity.findViewById(R.id.reload).performClick();
        assertTrue(page(activity, 0).feedItems.isEmpty());
        // Before load() runs the queued fetch, the tab is already empty and processing is still
        // true.
        assertTrue(RssProcessing.processing);
        activity.findViewById(R.id.reload).performClick();
        load();

        // The second tap came while processing was true, so only one more request reached the
        // server.
        assertEquals(before + 1, requests);
        assertEquals(1, page(activity, 0).feedItems.size());
        assertEquals("RFA story", page(activity, 0).feedItems.get(0).title);
        assertEquals(1, page(activity, 0).rv.getAdapter().getItemCount());
    }
}
