/*
 * Lists the news sources the app can show and maps each one to a display name, a navigation drawer
 * item, a website object and a parser that turns downloaded feed text into FeedItem entries.
 * fromNavItemId turns a menu selection into a constant, and CreateWebSite builds the matching
 * LTWebSite subclass. CreateHandler fills a NewsListFragment's feedItems in place from feed
 * content, according to that fragment's webtype. The names array runs parallel to the declaration
 * order, so reordering the constants also means reordering names.
 */
package htmt.InstantNews;

import htmt.InstantNews.handler.DOMParser;
import htmt.InstantNews.handler.RFAParseHandler;
import htmt.InstantNews.handler.RssParseHandler;
import htmt.InstantNews.website.ABCNewsWebsite;
import htmt.InstantNews.website.BBCWebsite;
import htmt.InstantNews.website.CNNWebsite;
import htmt.InstantNews.website.ChannelNewsAsiaWebsite;
import htmt.InstantNews.website.DailyNewsWebsite;
import htmt.InstantNews.website.GameSpotWebsite;
import htmt.InstantNews.website.HowStuffWorksWebsite;
import htmt.InstantNews.website.InvestingWebsite;
import htmt.InstantNews.website.LTWebSite;
import htmt.InstantNews.website.MyCollections;
import htmt.InstantNews.website.NYTimes;
import htmt.InstantNews.website.PopularScienceWebsite;
import htmt.InstantNews.website.RFAWebsite;
import htmt.InstantNews.website.VOASpecialEnglishWebsite;
import htmt.InstantNews.website.VOAWebsite;

/**
 * Ordinal order matters: fromOrdinal and names both index by position, e.g. ordinal 3 is CNN and
 * names[3] is "CNN News".
 */
public enum WEBTYPE
{
    ABCNEWS,
    BBC,
    CNA,
    CNN,
    INVESTING,
    DAILYMAIL,
    GameSpot,
    HowStuffWorks,
    NYTIMES,
    PopularScience,
    RFA,
    VOA,
    VOASPECIALENGLISH,
    MyCollections;

    /**
     * Cached once because values() returns a new array on every call.
     */
    private static WEBTYPE[] allValues = values();

    /**
     * An n outside 0 to 13 throws ArrayIndexOutOfBoundsException.
     */
    public static WEBTYPE fromOrdinal(int n)
    {
        return allValues[n];
    }

    /**
     * One display name per constant in declaration order, e.g. index 12 is VOASPECIALENGLISH,
     * shown as "VOA Learning English".
     */
    static String[] names = new String[]{"ABC News", "BBC News", "CNA", "CNN News", "Investing", "Mail Online", "GameSpot", "HowStuffWorks", "New York Times", "Popular Science", "RFA", "VOA News", "VOA Learning English", "My Collections"};

    public static WEBTYPE fromNavItemId(int id)
    {
        // CNN is the fallback for any id that matches no case.
        WEBTYPE webtype = CNN;

        switch (id)
        {
            case R.id.nav_cnn:
                webtype = CNN;
                break;
            case R.id.nav_nytimes:
                webtype = NYTIMES;
                break;
            case R.id.nav_voa:
                webtype = VOA;
                break;
            case R.id.nav_cna:
                webtype = CNA;
                break;
            case R.id.nav_mycollections:
                webtype = MyCollections;
                break;
            case R.id.nav_bbc:
                webtype = BBC;
                break;
            case R.id.nav_investing:
                webtype = INVESTING;
                break;
            case R.id.nav_dailymail:
                webtype = DAILYMAIL;
                break;
            case R.id.nav_PopularScience:
                webtype = PopularScience;
                break;
            case R.id.nav_abcnews:
                webtype = ABCNEWS;
                break;
            case R.id.nav_GameSpot:
                webtype = GameSpot;
                break;
            case R.id.nav_HowStuffWorks:
                webtype = HowStuffWorks;
                break;
            case R.id.nav_specialenglish:
                webtype = VOASPECIALENGLISH;
                break;
            case R.id.nav_rfa:
                webtype = RFA;
                break;
        }
        return webtype;
    }

    /**
     * Each of the 14 constants has a case, so any non-null argument yields a website object; a
     * null argument throws NullPointerException at the switch.
     */
    public static LTWebSite CreateWebSite(WEBTYPE webtype)
    {
        LTWebSite ltWebSite = null;

        switch (webtype)
        {
            case CNN:
                ltWebSite = new CNNWebsite(webtype);
                break;
            case NYTIMES:
                ltWebSite = new NYTimes(webtype);
                break;
            case VOA:
                ltWebSite = new VOAWebsite(webtype);
                break;
            case CNA:
                ltWebSite = new ChannelNewsAsiaWebsite(webtype);
                break;
            case BBC:
                ltWebSite = new BBCWebsite(webtype);
                break;
            case INVESTING:
                ltWebSite = new InvestingWebsite(webtype);
                break;
            case DAILYMAIL:
                ltWebSite = new DailyNewsWebsite(webtype);
                break;
            case PopularScience:
                ltWebSite = new PopularScienceWebsite(webtype);
                break;
            case ABCNEWS:
                ltWebSite = new ABCNewsWebsite(webtype);
                break;
            case GameSpot:
                ltWebSite = new GameSpotWebsite(webtype);
                break;
            case HowStuffWorks:
                ltWebSite = new HowStuffWorksWebsite(webtype);
                break;
            case VOASPECIALENGLISH:
                ltWebSite = new VOASpecialEnglishWebsite(webtype);
                break;
            case RFA:
                ltWebSite = new RFAWebsite(webtype);
                break;
            case MyCollections:
                ltWebSite = new MyCollections(webtype);
                break;
        }

        return ltWebSite;
    }

    public static void CreateHandler(NewsListFragment newsList, String content)
    {
        // Parses only for a fragment whose feedItems list exists and is empty, so calls after a
        // successful parse leave the list untouched; a null list has to be supplied through
        // setFeedItems first.
        if (newsList == null) return;
        if (newsList.feedItems == null) return;
        if (newsList.feedItems.size() > 0) return;

        newsList.feedItems.clear();

        // The parsers write into the fragment's own list object, so their results reach the
        // fragment without a return value.
        switch (newsList.webtype)
        {
            // These sources share the generic RSS handler, which also receives the fragment's
            // tabTitle.
            case VOA:
            case DAILYMAIL:
            case CNA:
            case CNN:
            case BBC:
            case INVESTING:
            case PopularScience:
            case ABCNEWS:
            case GameSpot:
            case HowStuffWorks:
            case VOASPECIALENGLISH:
            {
                RssParseHandler rssHandler = new RssParseHandler(content, newsList.feedItems);
                rssHandler.tabTitle = newsList.tabTitle;
                rssHandler.getItems();
            }
            break;
            case NYTIMES:
            {
                // NYTIMES content goes through a DOM parse instead of the RSS handler.
                DOMParser parser = new DOMParser();
                parser.parseXML(content, newsList.feedItems);
            }
            break;
            case RFA:
            {
                // RFA uses its own RssParseHandler subclass, set up the same way as in the generic
                // case.
                RssParseHandler rssHandler = new RFAParseHandler(content, newsList.feedItems);
                rssHandler.tabTitle = newsList.tabTitle;
                rssHandler.getItems();
            }
            break;
            case MyCollections:
            {
                // The collections case reads the app database instead of parsing content.
                MainActivity.db.getAllNews();
            }
        }
    }
}
