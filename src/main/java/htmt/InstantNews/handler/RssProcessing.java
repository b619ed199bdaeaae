package htmt.InstantNews.handler;

import android.os.AsyncTask;

import htmt.InstantNews.NewsListFragment;
import htmt.InstantNews.WEBTYPE;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Fetches a feed's text in the background, then hands it to WEBTYPE.CreateHandler and redraws the
 * fragment. A fetch that fails (no network, or no URL, as on the My Collections page) hands on
 * null.
 */
public class RssProcessing extends AsyncTask<Void, Void, String>
{
    /**
     * True while a load runs; MainActivity's reload button ignores taps then.
     */
    public static boolean processing = false;

    private final String url;
    private final NewsListFragment fragment;

    public RssProcessing(String url, NewsListFragment fragment)
    {
        this.url = url;
        this.fragment = fragment;
    }

    @Override
    protected void onPreExecute()
    {
        processing = true;
    }

    @Override
    protected String doInBackground(Void... params)
    {
        try (InputStream in = new URL(url).openStream())
        {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return out.toString("UTF-8");
        }
        catch (IOException e)
        {
            return null;
        }
    }

    @Override
    protected void onPostExecute(String content)
    {
        WEBTYPE.CreateHandler(fragment, content);
        fragment.updateUI();
        processing = false;
    }
}
