/*
 * Adds six market and news feeds for one site, each a tab title with its RSS address.
 */
package htmt.InstantNews.website;

import htmt.InstantNews.WEBTYPE;
import htmt.InstantNews.WebSiteDetail;

/**
 * Investing.com feeds, added in the order listed.
 */
public class InvestingWebsite extends LTWebSite {

    public InvestingWebsite(WEBTYPE owner) {
        // The base constructor stores the owning WEBTYPE, and its field initializer has already
        // made the list, so the adds below append to an empty list.
        super(owner);
        list.add(new WebSiteDetail("Latest News", "https://www.investing.com/rss/news.rss"));
        list.add(new WebSiteDetail("Stock Market", "https://www.investing.com/rss/news_25.rss"));
        list.add(new WebSiteDetail("Forex", "https://www.investing.com/rss/news_1.rss"));
        list.add(new WebSiteDetail("Commodities", "https://www.investing.com/rss/news_11.rss"));
        list.add(new WebSiteDetail("Economy", "https://www.investing.com/rss/news_14.rss"));
        list.add(new WebSiteDetail("Cryptocurrency", "https://www.investing.com/rss/news_301.rss"));
    }

}
