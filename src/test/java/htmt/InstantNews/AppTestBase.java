/*
 * Gives each test a local HTTP server on a free port that answers every path from the feeds map,
 * and launches MainActivity with its tabs aimed at that server. Feed loads wait on a paused
 * executor until load() runs them, so a test decides when fetches happen. The static helpers reach
 * into the running app: a tab's fragment and rows, long-press popups, the article screen and
 * toolbar menus. Tests call start or startWithFeed first, since load and the controller depend on
 * what start sets up.
 */
package htmt.InstantNews;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.ListView;

import com.sun.net.httpserver.HttpServer;

import htmt.InstantNews.handler.RssProcessing;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

/**
 * Starts the app at MainActivity with its tabs pointed at feeds served from 127.0.0.1, and runs
 * its background loads on demand.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase
{
    HttpServer server;
    final Map<String, String> feeds = new HashMap<>();
    /**
     * volatile because the server's handler thread increments it while the test thread reads it.
     */
    volatile int requests;
    PausedExecutorService loads;
    ActivityController<MainActivity> controller;

    @Before
    public void serveFeeds() throws Exception
    {
        // Port 0 lets the system pick any free port; url() reads it back, so runs never clash over
        // a fixed one.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests++;
            String body = feeds.get(exchange.getRequestURI().getPath());
            byte[] bytes = body == null ? new byte[0] : body.getBytes("UTF-8");
            // An unknown path gets a 404 with no body (length -1), and URL.openStream then throws,
            // so that tab's fetch yields null.
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : bytes.length);
            try (OutputStream out = exchange.getResponseBody()) { out.write(bytes); }
        });
        server.start();
    }

    @After
    public void stopServer()
    {
        server.stop(0);
    }

    String url(String path)
    {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    static String resource(String name)
    {
        InputStream in = AppTestBase.class.getResourceAsStream("/" + name);
        // Splitting only at the start of input makes next() return the whole file as one token.
        return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
    }

    /** Makes site the one the app shows on its next start, as MainActivity saves it. */
    static void lastSite(WEBTYPE site)
    {
        // commit writes synchronously, so the very next start() already reads this site; only the
        // constant's ordinal is stored.
        RuntimeEnvironment.getApplication().getSharedPreferences("MainActivity", Context.MODE_PRIVATE)
                .edit().putInt("webtype", site.ordinal()).commit();
    }

    /**
     * Launches the app, as a new process, with the current site's tab i pointed at paths[i] (the
     * rest at nothing). Loads queued before, for the sites' real addresses, are never run.
     */
    MainActivity start(String... paths)
    {
        loads = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(loads);
        // The flag is static and lives across runs in one JVM, so a load left unfinished earlier
        // could otherwise leave it true.
        RssProcessing.processing = false;
        controller = Robolectric.buildActivity(MainActivity.class).create();
        Adapter adapter = (Adapter) controller.get().viewPager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++)
            ((NewsListFragment) adapter.getItem(i)).setURL(url(i < paths.length ? paths[i] : "/none"));
        // URLs are set after create, once the adapter holds its fragments, and before start and
        // resume make the page visible.
        controller.start().resume().visible();
        load();
        return controller.get();
    }

    /** Launches the app with its first tab on the served RSS feed. */
    MainActivity startWithFeed()
    {
        feeds.put("/rss.xml", resource("rss.xml"));
        return start("/rss.xml");
    }

    /** Runs the queued feed loads, and those they start, to the end. */
    void load()
    {
        // runAll returns how many tasks it ran; idling between rounds delivers their results and
        // lets those queue more, and the loop ends on a round that runs none.
        do idle(); while (loads.runAll() > 0);
    }

    static void idle()
    {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static NewsListFragment page(MainActivity activity, int tab)
    {
        return (NewsListFragment) ((Adapter) activity.viewPager.getAdapter()).getItem(tab);
    }

    static RecyclerView.ViewHolder row(MainActivity activity, int tab, int position)
    {
        RecyclerView rv = page(activity, tab).rv;
        rv.measure(0, 0);
        // A fixed measure and layout makes the RecyclerView bind its visible rows; without it no
        // holder would be found for a position.
        rv.layout(0, 0, 480, 800);
        return rv.findViewHolderForAdapterPosition(position);
    }

    /** Holds a finger on a row past the long-press time, lifts it, and taps this popup entry. */
    static void longPressAndChoose(MainActivity activity, int tab, int position, String title)
    {
        View row = row(activity, tab, position).itemView;
        long down = SystemClock.uptimeMillis();
        row.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // Twice the long-press timeout makes sure the long-click has fired before the up event
        // arrives.
        long hold = ViewConfiguration.getLongPressTimeout() * 2;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(hold));
        row.dispatchTouchEvent(MotionEvent.obtain(down, down + hold, MotionEvent.ACTION_UP, 1, 1, 0));
        idle();
        // The popup is its own window; the last entry in WindowManagerGlobal's private view list
        // is taken as the newest one.
        List<View> windows = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        ListView list = find(windows.get(windows.size() - 1), ListView.class);
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            if (title.equals(((MenuItem) list.getAdapter().getItem(i)).getTitle().toString()))
                list.performItemClick(null, i, 0);
        idle();
    }

    static <T extends View> T find(View view, Class<T> type)
    {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
            {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        return null;
    }

    /** Taps a row and starts the article screen with the intent it sent, carried as a parcel. */
    static NewsDetailActivity openArticle(MainActivity activity, int position)
    {
        row(activity, 0, position).itemView.performClick();
        Intent sent = shadowOf(activity).getNextStartedActivity();
        Parcel parcel = Parcel.obtain();
        // The parcel round trip sends FeedItem through writeToParcel and CREATOR, as a real launch
        // would; setting the class loader lets the extra be read back as FeedItem.
        sent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent intent = Intent.CREATOR.createFromParcel(parcel);
        intent.setExtrasClassLoader(FeedItem.class.getClassLoader());
        NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup().get();
        idle();
        return detail;
    }

    /** The options menu entry with this title, from its submenus too. */
    static MenuItem menuItem(Menu menu, String title)
    {
        for (int i = 0; i < menu.size(); i++)
        {
            MenuItem item = menu.getItem(i);
            if (title.equals(item.getTitle().toString())) return item;
            // Submenus are searched as they are met, so the first match in menu order wins.
            MenuItem found = item.hasSubMenu() ? menuItem(item.getSubMenu(), title) : null;
            if (found != null) return found;
        }
        return null;
    }

    static Menu optionsMenu(AppCompatActivity activity)
    {
        // invalidateOptionsMenu only schedules a rebuild; idle runs it before the toolbar's menu
        // is read.
        activity.invalidateOptionsMenu();
        idle();
        return ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
    }
}
