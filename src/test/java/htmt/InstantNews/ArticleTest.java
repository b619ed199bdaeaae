/*
 * Checks the article screen opened from a row of the served feed: the item it received, the page
 * its WebView loads, its progress dialog, and reload, back and home. Further tests cover the text
 * size menu and Share from a row, from the article menu and from the main menu.
 */
package htmt.InstantNews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.view.Menu;
import android.webkit.WebSettings;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class ArticleTest extends AppTestBase
{
    MainActivity activity;

    @Before
    public void startApp()
    {
        activity = startWithFeed();
    }

    @Test
    public void tappedRowOpensItsArticle()
    {
        NewsDetailActivity detail = openArticle(activity, 1);

        // Row 1 is the second item; its fields must survive the parcel round trip in openArticle.
        assertEquals("Second & story", detail.feedItem.title);
        assertEquals("Tue, 15 Dec 2026 09:00:00 GMT", detail.feedItem.pubDate);
        assertEquals("http://127.0.0.1:9/2.jpg", detail.feedItem.thumbnailUrl);
        assertEquals("http://news.test/2", shadowOf(detail.desc).getLastLoadedUrl());
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // A reload is expected to show one more dialog than had been shown so far.
        int dialogs = ShadowDialog.getShownDialogs().size();
        detail.findViewById(R.id.reload).performClick();
        assertEquals(dialogs + 1, ShadowDialog.getShownDialogs().size());

        // While the WebView can go back, Back steps back inside it and the activity stays; only
        // the home button finishes it.
        shadowOf(detail.desc).setCanGoBack(true);
        detail.onBackPressed();
        assertEquals(1, shadowOf(detail.desc).getGoBackInvocations());
        assertFalse(detail.isFinishing());
        shadowOf(detail).clickMenuItem(android.R.id.home);
        assertTrue(detail.isFinishing());
    }

    @Test
    public void fontSizeMenuChangesTextSizeAndCheckedEntry()
    {
        NewsDetailActivity detail = openArticle(activity, 0);
        Menu menu = optionsMenu(detail);
        assertTrue(menuItem(menu, "Normal").isChecked());

        menu.performIdentifierAction(menuItem(menu, "Largest").getItemId(), 0);

        // Largest is expected to set the static MainActivity.fontSize and a text zoom of 200 on
        // the WebView.
        assertEquals(WebSettings.TextSize.LARGEST, MainActivity.fontSize);
        assertEquals(200, detail.desc.getSettings().getTextZoom());
        // The menu is rebuilt so the check sees whether the checked mark moved from Normal to
        // Largest.
        menu = optionsMenu(detail);
        assertTrue(menuItem(menu, "Largest").isChecked());
        assertFalse(menuItem(menu, "Normal").isChecked());
    }

    @Test
    public void shareFromRowAndFromMenusSendsTitleAndLink()
    {
        longPressAndChoose(activity, 0, 2, "Share");
        assertShared(shadowOf(activity).getNextStartedActivity(), "Third story", "http://news.test/3");

        NewsDetailActivity detail = openArticle(activity, 0);
        Menu menu = optionsMenu(detail);
        menu.performIdentifierAction(menuItem(menu, "Share").getItemId(), 0);
        assertShared(shadowOf(detail).getNextStartedActivity(), "First story", "http://news.test/1");

        menu = optionsMenu(activity);
        menu.performIdentifierAction(menuItem(menu, "Share").getItemId(), 0);
        // The main screen shows no single item, so its chooser carries neither subject nor text,
        // both reading as null.
        assertShared(shadowOf(activity).getNextStartedActivity(), null, null);
    }

    static void assertShared(Intent chooser, String subject, String text)
    {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the send intent under EXTRA_INTENT, so it is unwrapped before its
        // action, type and extras are checked.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(subject, send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(text, send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
