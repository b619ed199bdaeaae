package htmt.InstantNews;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import htmt.InstantNews.handler.RssProcessing;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.HashMap;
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
    int requests;
    PausedExecutorService loads;
    ActivityController<MainActivity> controller;

    @Before
    public void serveFeeds() throws Exception
    {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests++;
            String body = feeds.get(exchange.getRequestURI().getPath());
            byte[] bytes = body == null ? new byte[0] : body.getBytes("UTF-8");
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : bytes.length);
            try (OutputStream out = exchange.getResponseBody()) { out.write(bytes); }
        });
        server.start();
        loads = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(loads);
        RssProcessing.processing = false;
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
        return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
    }

    /** Launches the app with the current site's tab i pointed at paths[i] (the rest at nothing). */
    MainActivity start(String... paths)
    {
        controller = Robolectric.buildActivity(MainActivity.class).create();
        Adapter adapter = (Adapter) controller.get().viewPager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++)
            ((NewsListFragment) adapter.getItem(i)).setURL(url(i < paths.length ? paths[i] : "/none"));
        controller.start().resume().visible();
        load();
        return controller.get();
    }

    /** Runs the queued feed loads, and those they start, to the end. */
    void load()
    {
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
        rv.layout(0, 0, 480, 800);
        return rv.findViewHolderForAdapterPosition(position);
    }
}
