/*
 * Adds six section feeds to the inherited list, as pairs of a display title and an address.
 */
package htmt.InstantNews.website;

import htmt.InstantNews.WEBTYPE;
import htmt.InstantNews.WebSiteDetail;

/**
 * Mail Online feeds, added in the order listed.
 */
public class DailyNewsWebsite extends LTWebSite {

    public DailyNewsWebsite(WEBTYPE owner) {
        // The base constructor must run before the adds, since it stores the WEBTYPE this site
        // belongs to, and the list they append to exists by then.
        super(owner);
        list.add(new WebSiteDetail("Home", "https://www.dailymail.co.uk/home/index.rss"));
        list.add(new WebSiteDetail("News", "https://www.dailymail.co.uk/news/index.rss"));
        list.add(new WebSiteDetail("Sport", "https://www.dailymail.co.uk/sport/index.rss"));
        list.add(new WebSiteDetail("Science & Tech", "https://www.dailymail.co.uk/sciencetech/index.rss"));
        list.add(new WebSiteDetail("Health", "https://www.dailymail.co.uk/health/index.rss"));
        list.add(new WebSiteDetail("Money", "https://www.dailymail.co.uk/money/index.rss"));
    }

}
