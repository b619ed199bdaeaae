/*
 * Main screen: a drawer picks a news site, and the tabs and pager show one NewsListFragment per
 * feed of that site. Adapters are built once per site and kept in a cache, so switching back to a
 * site reuses its fragments. The chosen site, the tab position and the font size are restored from
 * preferences before the pager is built and saved again in onDestroy. It also opens the static
 * database handler and font size that NewsDetailActivity reads, so this activity has to be created
 * first.
 */
package htmt.InstantNews;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import htmt.InstantNews.handler.RssProcessing;
import htmt.InstantNews.website.LTWebSite;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity {
    List<Adapter> adapters = null;
    ContextMenuProcessing contextMenuProcessing = null;
    WEBTYPE webtype = WEBTYPE.ABCNEWS;
    int currentPos = 0;
    private DrawerLayout mDrawerLayout;
    ViewPager viewPager;
    TabLayout tabLayout;
    NavigationView navigationView;
    private static final String DATABASE_NAME = "HTMT-InstantNews";
    public static TextView title;
    public static NewsDBHandler db;

    static WebSettings.TextSize fontSize;


    /**
     * Returns true while the active network is connected or connecting, and false when there is no
     * active network at all; it only reports the state and shows nothing.
     */
    public static boolean isOnline_NoMsg(Activity c) {
        ConnectivityManager cm =
                (ConnectivityManager)c.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        }
        else {
            return false;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        contextMenuProcessing = new ContextMenuProcessing(this);
        adapters = new  ArrayList<>();
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        viewPager = findViewById(R.id.viewpager);
        viewPager.setOffscreenPageLimit(0);

        tabLayout = findViewById(R.id.tabs);

        final ActionBar ab = getSupportActionBar();
        ab.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        ab.setDisplayShowCustomEnabled(true);
        ab.setCustomView(R.layout.custom_action_bar_layout);
        ab.setHomeAsUpIndicator(R.drawable.ic_menu);         // ACTION BAR ICON
        ab.setDisplayHomeAsUpEnabled(true);

        title = findViewById(R.id.title);
        mDrawerLayout = findViewById(R.id.drawer_layout);
        navigationView = findViewById(R.id.nav_view);
        if (navigationView != null) {
            setupDrawerContent(navigationView);
        }

        // loadStatus has to run before setupViewPager and selectTab, because it sets webtype and
        // currentPos, which they use; tabs exist only after setupViewPager has linked the tab
        // layout to the pager.
        loadStatus();
        setupViewPager(webtype);
        selectTab(currentPos);


        ImageButton b = findViewById(R.id.reload);
        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are ignored while a feed load is already running, so reloads never
                // overlap.
                if(RssProcessing.processing) return;

                ViewPager vp=findViewById(R.id.viewpager);
                int pos = vp.getCurrentItem();
                Adapter ad = (Adapter)vp.getAdapter();
                // getItem hands back the instance stored in the adapter, so clearing and reloading
                // here acts on the fragment on screen.
                NewsListFragment currentFragment = (NewsListFragment)ad.getItem(pos);
                currentFragment.feedItems.clear();
                currentFragment.reload();
            }
        });
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        if( !isOnline_NoMsg(this) ) {
            Toast.makeText(getApplicationContext(),
                    "No Internet Access",
                    Toast.LENGTH_LONG).show();
        }

        String path = getFilesDir().getAbsolutePath() + DATABASE_NAME ;
        // Kept static so that NewsDetailActivity can save items through MainActivity.db; opendb
        // also fills NewsDBHandler.list with the saved rows.
        db = new NewsDBHandler(this,path) ;
        db.opendb();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        contextMenuProcessing.createMenu(menu);
        // Item id 3 is the hard-coded id that onOptionsItemSelected checks to switch to the
        // saved-items collection.
        menu.add(0,3,0,R.string.menu_mycollections );
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Falls through to the shared return true after rebuilding the pager for the
            // collection.
            case 3: {
                webtype = WEBTYPE.MyCollections;
                setupViewPager(webtype);
            }
            break;

            case android.R.id.home:
                mDrawerLayout.openDrawer(GravityCompat.START);
                return true;
            default:
                // Any id not handled here goes to the shared menu handler, with no feed item
                // because this screen shows a list.
                contextMenuProcessing.processItemSelected(item,null);
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /**
     * Looks up the cached adapter for the site and builds one on the first visit: each
     * WebSiteDetail becomes one tab with its own fragment. For example, a site with three feed
     * entries gives three tabs, titled by each entry's name.
     */
    private void setupViewPager(WEBTYPE index) {
        if (viewPager != null) {
            Adapter adapter = getAdapter(index);

            if (adapter == null) {
                LTWebSite w =  WEBTYPE.CreateWebSite(index);
                adapter = new Adapter(getSupportFragmentManager());
                adapter.index = index;
                for(WebSiteDetail detail : w.list) {
                    NewsListFragment   fragment = new NewsListFragment();
                    // Collection fragments get the list of saved items from the database handler;
                    // feed fragments start with an empty list that they fill on load.
                    fragment.setFeedItems(w.webtype == WEBTYPE.MyCollections ? NewsDBHandler.list: new ArrayList<FeedItem>());

                    fragment.tabTitle = detail.name;
                    fragment.title = WEBTYPE.names[index.ordinal()];
                    fragment.setURL(detail.url);
                    fragment.setWebType(w.webtype);
                    adapter.addFragment(fragment, detail.name);
                }
                this.adapters.add(adapter);
            }


            title.setText(WEBTYPE.names[index.ordinal()]);
            viewPager.setAdapter(adapter);
            tabLayout.setupWithViewPager(viewPager);
            // The drawer item is checked by enum ordinal, so the drawer menu order is expected to
            // follow the WEBTYPE order.
            navigationView.getMenu().getItem(webtype.ordinal()).setChecked(true);
       }
    }

    private void selectTab(int i) {
        tabLayout.getTabAt(i).select();
    }
    /**
     * Linear search of the cache by each adapter's index field; returns null when the site has no
     * adapter yet.
     */
    private Adapter getAdapter(WEBTYPE webtype) {
        for(Adapter a : this.adapters)
             if (a.index == webtype) return a;
        return null;
    }

    private void setupDrawerContent(NavigationView navigationView) {

        navigationView.setNavigationItemSelectedListener(
                new NavigationView.OnNavigationItemSelectedListener() {
                    @Override
                    public boolean  onNavigationItemSelected(MenuItem menuItem) {
                        menuItem.setChecked(true);
                        mDrawerLayout.closeDrawers();
                        // The drawer item id is mapped to a site, and the pager is then rebuilt or
                        // reused for that site.
                        webtype = WEBTYPE.fromNavItemId(menuItem.getItemId());
                        setupViewPager(webtype);
                        return true;
                    }
                });

    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first and leaves the activity only when the drawer is already
        // shut.
        if(mDrawerLayout.isDrawerVisible(GravityCompat.START)) {
            mDrawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Saves the site ordinal under a resource-string key, the last primary tab of that site's
     * adapter, and the font size ordinal; commit writes them synchronously before the activity
     * goes away.
     */
    private void saveStatus() {
        SharedPreferences sharedPref = getPreferences(Context.MODE_PRIVATE);
        int pos = this.getAdapter(this.webtype).getPosition();
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putInt(getString(R.string.webtype), webtype.ordinal());
        editor.putInt("tab",pos);
        editor.putInt("fontsize", fontSize.ordinal());
        editor.commit();
    }

    private void loadStatus() {
        SharedPreferences sharedPref = getPreferences(Context.MODE_PRIVATE);
        webtype =  WEBTYPE.fromOrdinal(sharedPref.getInt(getString(R.string.webtype), WEBTYPE.ABCNEWS.ordinal())  );
        currentPos = sharedPref.getInt("tab", 0);

        // -1 marks a font size that was never saved and gives NORMAL; otherwise the stored ordinal
        // indexes the enum, so 3 gives LARGER in the order SMALLEST, SMALLER, NORMAL, LARGER,
        // LARGEST.
        int size = sharedPref.getInt("fontsize",-1);
        if(size >= 0) {
            fontSize = WebSettings.TextSize.values()[size];
        } else {
            fontSize = WebSettings.TextSize.NORMAL;
        }


    }

    @Override
    public void onDestroy() {
        // Status is saved before the cache is cleared, because saveStatus reads the tab position
        // from the current site's adapter.
        this.saveStatus();
        this.adapters.clear();
        super.onDestroy();

    }
}
