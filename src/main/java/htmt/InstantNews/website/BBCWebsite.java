/*
 * Appends six section feeds, each a tab title with its RSS address, to the inherited list.
 */
package htmt.InstantNews.website;

import htmt.InstantNews.WEBTYPE;
import htmt.InstantNews.WebSiteDetail;

/**
 * BBC News feeds, added in the order listed.
 */
public class BBCWebsite extends LTWebSite {

    public BBCWebsite(WEBTYPE owner) {
        // Calling the base constructor first stores the WEBTYPE and has the list built before any
        // entry is added; the first entry added becomes index 0.
        super(owner);
        list.add(new WebSiteDetail("Top Stories", "http://feeds.bbci.co.uk/news/rss.xml"));
        list.add(new WebSiteDetail("World", "http://feeds.bbci.co.uk/news/world/rss.xml"));
        list.add(new WebSiteDetail("Business", "http://feeds.bbci.co.uk/news/business/rss.xml"));
        list.add(new WebSiteDetail("Technology", "http://feeds.bbci.co.uk/news/technology/rss.xml"));
        list.add(new WebSiteDetail("Science & Environment", "http://feeds.bbci.co.uk/news/science_and_environment/rss.xml"));
        list.add(new WebSiteDetail("Health", "http://feeds.bbci.co.uk/news/health/rss.xml"));
    }

}
