package htmt.InstantNews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.support.design.widget.TabLayout;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.widget.ImageButton;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends AppTestBase
{
    @Test
    public void startShowsFirstSiteTabsDrawerAndReload()
    {
        MainActivity activity = start();

        assertEquals("ABC News", MainActivity.title.getText().toString());
        TabLayout tabs = activity.findViewById(R.id.tabs);
        assertEquals(6, tabs.getTabCount());
        assertEquals("Top Stories", tabs.getTabAt(0).getText().toString());
        assertEquals("Health", tabs.getTabAt(5).getText().toString());
        assertNotNull(activity.findViewById(R.id.drawer_layout));
        assertTrue(activity.navigationView.getMenu().findItem(R.id.nav_abcnews).isChecked());
        assertEquals("Reload", ((ImageButton) activity.findViewById(R.id.reload)).getContentDescription());
        assertNotNull(activity.findViewById(R.id.adView));
        assertTrue(MainActivity.db.getReadableDatabase().isOpen());
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void startOfflineSaysNoInternetAccess()
    {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);

        start();

        assertEquals("No Internet Access", ShadowToast.getTextOfLatestToast());
    }
}
