package htmt.InstantNews;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;

/**
 * The menu entries that MainActivity and NewsDetailActivity share: Share sends the item on screen
 * (none on the main screen) through the chooser. Every other id passes untouched.
 */
public class ContextMenuProcessing
{
    Activity activity;

    public ContextMenuProcessing(Activity activity)
    {
        this.activity = activity;
    }

    public void createMenu(Menu menu)
    {
        menu.add(0, R.id.share, 0, "Share");
    }

    public void processItemSelected(MenuItem item, FeedItem fdItem)
    {
        if (item.getItemId() != R.id.share) return;

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        if (fdItem != null)
        {
            intent.putExtra(Intent.EXTRA_SUBJECT, fdItem.title);
            intent.putExtra(Intent.EXTRA_TEXT, fdItem.link);
        }
        activity.startActivity(Intent.createChooser(intent, "Share link!"));
    }
}
