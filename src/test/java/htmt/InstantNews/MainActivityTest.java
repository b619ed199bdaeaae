/*
 * Robolectric tests drive MainActivity through launch, drawer navigation, restart and the back
 * button. They check the title view, tab strip, drawer checks, toasts and the static fields
 * MainActivity keeps. Each test gets its activity from start() or startWithFeed() in AppTestBase.
 * After any action that posts work to the main looper, a test calls idle() before asserting.
 */
package htmt.InstantNews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.Menu;
import android.webkit.WebSettings;
import android.widget.ImageButton;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class MainActivityTest extends AppTestBase
{
    @Test
    public void startShowsFirstSiteTabsDrawerAndReload()
    {
        MainActivity activity = start();

        // title is a static field, so it is read from the class and not from the activity
        // instance.
        assertEquals("ABC News", MainActivity.title.getText().toString());
        TabLayout tabs = activity.findViewById(R.id.tabs);
        // The first site has six tabs, from "Top Stories" at index 0 to "Health" at index 5.
        assertEquals(6, tabs.getTabCount());
        assertEquals("Top Stories", tabs.getTabAt(0).getText().toString());
        assertEquals("Health", tabs.getTabAt(5).getText().toString());
        assertNotNull(activity.findViewById(R.id.drawer_layout));
        assertTrue(activity.navigationView.getMenu().findItem(R.id.nav_abcnews).isChecked());
        assertEquals("Reload", ((ImageButton) activity.findViewById(R.id.reload)).getContentDescription());
        assertNotNull(activity.findViewById(R.id.adView));
        assertTrue(MainActivity.db.getReadableDatabase().isOpen());
        // A start with a network leaves no toast, unlike the offline case below.
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void startOfflineSaysNoInternetAccess()
    {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is how the shadow reports no connection, which start should answer
        // with a toast.
        shadowOf(cm).setActiveNetworkInfo(null);

        start();

        assertEquals("No Internet Access", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void drawerItemShowsThatSiteWithItsAdapterBuiltOnce()
    {
        MainActivity activity = start();
        // Kept so that the return to this site can be checked by identity at the end.
        Adapter abc = (Adapter) activity.viewPager.getAdapter();

        activity.navigationView.getMenu().performIdentifierAction(R.id.nav_bbc, 0);
        idle();
        TabLayout tabs = activity.findViewById(R.id.tabs);
        assertEquals("BBC News", MainActivity.title.getText().toString());
        assertEquals(6, tabs.getTabCount());
        assertEquals("World", tabs.getTabAt(1).getText().toString());
        assertTrue(activity.navigationView.getMenu().findItem(R.id.nav_bbc).isChecked());
        assertFalse(activity.navigationView.getMenu().findItem(R.id.nav_abcnews).isChecked());

        activity.navigationView.getMenu().performIdentifierAction(R.id.nav_rfa, 0);
        idle();
        assertEquals("RFA", MainActivity.title.getText().toString());
        assertEquals("Burma", tabs.getTabAt(0).getText().toString());

        activity.navigationView.getMenu().performIdentifierAction(R.id.nav_abcnews, 0);
        idle();
        // assertSame proves the first adapter is reused and not rebuilt; three sites visited leave
        // three cached adapters, so returning to ABC added none.
        assertSame(abc, activity.viewPager.getAdapter());
        assertEquals(3, activity.adapters.size());
    }

    @Test
    public void siteTabAndFontSizeComeBackAfterRestart()
    {
        MainActivity activity = startWithFeed();
        Menu menu = optionsMenu(openArticle(activity, 0));
        // Choosing "Smaller" in an opened article's options menu sets the font size that must
        // survive the restart.
        menu.performIdentifierAction(menuItem(menu, "Smaller").getItemId(), 0);
        activity.navigationView.getMenu().performIdentifierAction(R.id.nav_cnn, 0);
        idle();
        ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(2).select();
        idle();
        // The system may recreate the activity first, as when it restores the app.
        controller.recreate();
        controller.pause().stop().destroy();
        // fontSize is static and would outlive the activity, so it is cleared; the check below can
        // then pass only if the new start restores it.
        MainActivity.fontSize = null;

        activity = start();

        assertEquals("CNN News", MainActivity.title.getText().toString());
        assertEquals("US", ((Adapter) activity.viewPager.getAdapter()).getPageTitle(2));
        assertEquals(2, activity.viewPager.getCurrentItem());
        assertEquals(WebSettings.TextSize.SMALLER, MainActivity.fontSize);
    }

    @Test
    public void backClosesOpenDrawerFirst()
    {
        MainActivity activity = start();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // The drawer animates open, so settle runs its slide before the state is checked.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));

        // The first back press only closes the drawer and leaves the activity running; the second
        // one finishes it.
        activity.onBackPressed();
        settle(drawer);
        assertFalse(drawer.isDrawerVisible(GravityCompat.START));
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    /** Runs the drawer's slide to its end, frame by frame, as the device's drawing would. */
    static void settle(DrawerLayout drawer)
    {
        // Thirty frames of 20 ms give 600 ms of looper time, and each computeScroll moves the
        // drawer's scroller one step, as drawing would.
        for (int frame = 0; frame < 30; frame++)
        {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            drawer.computeScroll();
        }
    }
}
