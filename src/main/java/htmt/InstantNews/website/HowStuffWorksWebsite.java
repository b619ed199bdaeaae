/*
 * Lists five topic feeds for one site, each on its own subdomain, as title and address pairs.
 */
package htmt.InstantNews.website;

import htmt.InstantNews.WEBTYPE;
import htmt.InstantNews.WebSiteDetail;

/**
 * HowStuffWorks feeds, added in the order listed.
 */
public class HowStuffWorksWebsite extends LTWebSite {

    public HowStuffWorksWebsite(WEBTYPE owner) {
        // super runs first and stores the WEBTYPE; each later add appends, so Science is at index
        // 0.
        super(owner);
        list.add(new WebSiteDetail("Science", "https://science.howstuffworks.com/rss.xml"));
        list.add(new WebSiteDetail("Tech", "https://electronics.howstuffworks.com/rss.xml"));
        list.add(new WebSiteDetail("Auto", "https://auto.howstuffworks.com/rss.xml"));
        list.add(new WebSiteDetail("Health", "https://health.howstuffworks.com/rss.xml"));
        list.add(new WebSiteDetail("Money", "https://money.howstuffworks.com/rss.xml"));
    }

}
