/*
 * Registers a fixed set of New York Times RSS feeds on the list inherited from LTWebSite, each as
 * a section label paired with its feed URL. The owner goes unchanged to the superclass
 * constructor, which must leave list ready for use, because every add here runs right after it.
 * Blank lines only group the entries by topic.
 */
package htmt.InstantNews.website;

import htmt.InstantNews.WEBTYPE;
import htmt.InstantNews.WebSiteDetail;

public class NYTimes extends LTWebSite {

    public NYTimes(WEBTYPE owner) {
        super(owner);
        list.add(new WebSiteDetail("Americas", "http://rss.nytimes.com/services/xml/rss/nyt/Americas.xml"));
        list.add(new WebSiteDetail("Europe", "http://rss.nytimes.com/services/xml/rss/nyt/Europe.xml"));

        list.add(new WebSiteDetail("US Education", "http://rss.nytimes.com/services/xml/rss/nyt/Education.xml"));
        list.add(new WebSiteDetail("US Politics", "http://rss.nytimes.com/services/xml/rss/nyt/Politics.xml"));

        // Business and Technology use the feeds.nytimes.com path with no .xml suffix, unlike the
        // rss.nytimes.com entries around them, so copy each URL exactly as written.
        list.add(new WebSiteDetail("Business", "http://feeds.nytimes.com/nyt/rss/Business"));
        list.add(new WebSiteDetail("Economy", "http://rss.nytimes.com/services/xml/rss/nyt/Economy.xml"));
        list.add(new WebSiteDetail("Your Money", "http://rss.nytimes.com/services/xml/rss/nyt/YourMoney.xml"));
        list.add(new WebSiteDetail("Technology", "http://feeds.nytimes.com/nyt/rss/Technology"));

        list.add(new WebSiteDetail("Sports", "http://rss.nytimes.com/services/xml/rss/nyt/Sports.xml"));
        list.add(new WebSiteDetail("Science", "http://rss.nytimes.com/services/xml/rss/nyt/Science.xml"));
        list.add(new WebSiteDetail("Health", "http://rss.nytimes.com/services/xml/rss/nyt/Health.xml"));
    }

}
