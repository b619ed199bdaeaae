/*
 * Detail screen that loads a feed item's link into a WebView, with a progress dialog and window
 * progress bar that track page loading. The item arrives as a Parcelable extra under "item". The
 * options menu adds save-to-collection, which goes through MainActivity.db, and a font-size
 * submenu that writes MainActivity.fontSize and applies it to the page at once. Back steps through
 * the WebView history before leaving the screen.
 */
package htmt.InstantNews;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SubMenu;
import android.view.View;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class NewsDetailActivity extends AppCompatActivity {

    FeedItem feedItem;
    WebView desc;
    ContextMenuProcessing contextMenuProcessing = null;
    private AdView mAdView;
    WebSettings settings;
    /**
     * Menu ids for the font submenu; fontSizetoID and ProcessFontSize map them to and from
     * WebSettings.TextSize.
     */
    private static final int FONT_SMALLEST_ID = 101;
    private static final int FONT_SMALLER_ID = 102;
    private static final int FONT_NORMAL_ID = 103;
    private static final int FONT_LARGER_ID = 104;
    private static final int FONT_LARGEST_ID = 105;
    private static final int FONT_GROUP_ID = 106;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature must be requested before setContentView, so the progress feature is
        // requested first and switched on afterwards.
        getWindow ().requestFeature (Window.FEATURE_PROGRESS);
        setContentView(R.layout.activity_detail);
        getWindow ().setFeatureInt (Window.FEATURE_PROGRESS, Window.PROGRESS_VISIBILITY_ON);

        contextMenuProcessing = new ContextMenuProcessing(this);
        Intent i = getIntent();
        // geting attached intent data
        feedItem = i.getParcelableExtra("item");
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        final ActionBar ab = getSupportActionBar();
        ab.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        ab.setDisplayShowCustomEnabled(true);
        ab.setCustomView(R.layout.custom_action_bar_layout);
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setDisplayShowHomeEnabled(true);

        ImageButton b = findViewById(R.id.reload);
        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showWebContent();
            }
        });
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // Exceptions from the first load are swallowed, so the screen still opens and the reload
        // button can try again.
        try{
        showWebContent();

        }catch (Exception e)
        {
        }
    }

     /**
      * Each call makes and shows a new progress dialog, sets up the WebView, and loads the item's
      * link; the chrome client dismisses the dialog once progress reaches 100.
      */
     void showWebContent() {
         final ProgressDialog pd = new ProgressDialog(this);

            pd.show();
            desc = findViewById(R.id.desc);
            settings = desc.getSettings();
            settings.setJavaScriptEnabled(true);
            // The size comes from the value MainActivity loaded from preferences.
            settings.setTextSize(MainActivity.fontSize);

            desc.setWebViewClient(new  VideoWebViewClient());
            settings.setUserAgentString("Mozilla/4.0 (compatible; MSIE 5.01; Windows NT 5.0)");
            desc.loadUrl(feedItem.link);
            desc.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    WebView.HitTestResult result = ((WebView) v).getHitTestResult();

                    // Returning false leaves the touch to the WebView's own handling.
                    return false;
                }
            });
            desc.setWebChromeClient(new WebChromeClient() {
                public void onProgressChanged(WebView view, int progress) {

                    pd.setMessage("Loading " + progress + "%");
                    // Window progress runs from 0 to 10000, so 45 percent becomes 4500.
                    NewsDetailActivity.this.setProgress(progress * 100);
                    if(progress == 100) {
                        setTitle(R.string.app_name);
                        if(pd.isShowing()) pd.dismiss();
                    }
                }
            });
    }

    /**
     * Handles link clicks inside the page by loading them in the same WebView instead of another
     * app.
     */
    private class VideoWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);

            return false;
        }
    }
    /**
     * The up arrow behaves like back, so it also steps through the WebView history first.
     */
    public boolean onSupportNavigateUp(){
        onBackPressed();
        return true;
    }

    void createFontMenu(Menu menu) {
        SubMenu subMenu = menu.addSubMenu(0, FONT_GROUP_ID, 0, "Font Size");
        subMenu.add(0, FONT_SMALLEST_ID, 0, R.string.menu_font_smallest);
        subMenu.add(0, FONT_SMALLER_ID, 0, R.string.menu_font_smaller);
        subMenu.add(0, FONT_NORMAL_ID, 0, R.string.menu_font_normal);
        subMenu.add(0, FONT_LARGER_ID, 0, R.string.menu_font_larger);
        subMenu.add(0, FONT_LARGEST_ID, 0, R.string.menu_font_largest);
        // Group 0 is made exclusive, so one font item at a time shows as checked.
        subMenu.setGroupCheckable(0, true, true);
    }

    void ProcessFontSize(MenuItem item) {
        // This toggles the check on every selected item; non-font ids then return at the default
        // case and leave the font size alone.
        item.setChecked(!item.isChecked());
        switch (item.getItemId()) {
            case FONT_SMALLEST_ID:
                MainActivity.fontSize = WebSettings.TextSize.SMALLEST;
                break;
            case FONT_SMALLER_ID:
                MainActivity.fontSize = WebSettings.TextSize.SMALLER;
                break;
            case FONT_NORMAL_ID:
                MainActivity.fontSize = WebSettings.TextSize.NORMAL;
                break;
            case FONT_LARGER_ID:
                MainActivity.fontSize = WebSettings.TextSize.LARGER;
                break;
            case FONT_LARGEST_ID:
                MainActivity.fontSize = WebSettings.TextSize.LARGEST;
                break;
            default:
                return;
        }
        // Applies the new size to the page at once; MainActivity saves it when it is destroyed.
        settings.setTextSize(MainActivity.fontSize);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        contextMenuProcessing.createMenu(menu);
        menu.add(0,R.id.save_collection,0,"Save to Collection" );
        createFontMenu(menu);

        return true;
    }

    /**
     * Reverse of ProcessFontSize; NORMAL, and any value not listed, stays on FONT_NORMAL_ID.
     */
    int fontSizetoID() {
        int id = FONT_NORMAL_ID;
        switch (MainActivity.fontSize) {
            case SMALLEST:
                id = FONT_SMALLEST_ID;
                break;
            case SMALLER:
                id = FONT_SMALLER_ID;
                break;
            case NORMAL:
                break;
            case LARGER:
                id = FONT_LARGER_ID;
                break;
            case LARGEST:
                id = FONT_LARGEST_ID;
                break;
        }
        return id;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        try {
            // Marks the current size in the submenu each time the menu is shown; errors from a
            // missing item are ignored.
            menu.findItem(fontSizetoID()).setChecked(true);
        } catch(Exception e)
        {
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item goes through the shared handler and the font handler before the switch, so
        // font ids end in the default branch and are passed to super.
        contextMenuProcessing.processItemSelected(item,feedItem);
        ProcessFontSize(item);
        switch (item.getItemId()) {

            case android.R.id.home:
                this.finish();
                return true;
            case R.id.save_collection: {
                    // The item is saved through the database opened by MainActivity; duplicates by
                    // link are skipped there.
                    MainActivity.db.addNews(feedItem);
                }
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }
    @Override
    public void onBackPressed() {
        // desc is assigned in showWebContent, which onCreate calls, so it is set before back can
        // be pressed.
        if (desc.canGoBack()) {
            desc.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
