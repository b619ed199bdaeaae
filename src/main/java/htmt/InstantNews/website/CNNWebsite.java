/*
 * Sets up six feed tabs for one site by adding title and address pairs after the base constructor
 * has run.
 */
package htmt.InstantNews.website;

import htmt.InstantNews.WEBTYPE;
import htmt.InstantNews.WebSiteDetail;

/**
 * CNN feeds, added in the order listed.
 */
public class CNNWebsite extends LTWebSite {

    public CNNWebsite(WEBTYPE owner) {
        // The base constructor records the WEBTYPE; the list itself is ready from its field
        // initializer, so add is never called on null.
        super(owner);
        list.add(new WebSiteDetail("Top Stories", "http://rss.cnn.com/rss/edition.rss"));
        list.add(new WebSiteDetail("World", "http://rss.cnn.com/rss/edition_world.rss"));
        list.add(new WebSiteDetail("US", "http://rss.cnn.com/rss/edition_us.rss"));
        list.add(new WebSiteDetail("Business", "http://rss.cnn.com/rss/money_news_international.rss"));
        list.add(new WebSiteDetail("Technology", "http://rss.cnn.com/rss/edition_technology.rss"));
        list.add(new WebSiteDetail("Sport", "http://rss.cnn.com/rss/edition_sport.rss"));
    }

}
