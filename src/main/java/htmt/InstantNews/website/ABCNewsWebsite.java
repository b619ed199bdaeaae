/*
 * Gives one site six tabs by appending title and address pairs to the list inherited from
 * LTWebSite.
 */
package htmt.InstantNews.website;

import htmt.InstantNews.WEBTYPE;
import htmt.InstantNews.WebSiteDetail;

/**
 * ABC News feeds, added in the order listed.
 */
public class ABCNewsWebsite extends LTWebSite {

    public ABCNewsWebsite(WEBTYPE owner) {
        // super must come first: it stores the owning WEBTYPE, and the list is already created by
        // the base field initializer, so these adds never meet null.
        super(owner);
        list.add(new WebSiteDetail("Top Stories", "https://abcnews.go.com/abcnews/topstories"));
        list.add(new WebSiteDetail("US", "https://abcnews.go.com/abcnews/usheadlines"));
        list.add(new WebSiteDetail("International", "https://abcnews.go.com/abcnews/internationalheadlines"));
        list.add(new WebSiteDetail("Politics", "https://abcnews.go.com/abcnews/politicsheadlines"));
        list.add(new WebSiteDetail("Technology", "https://abcnews.go.com/abcnews/technologyheadlines"));
        list.add(new WebSiteDetail("Health", "https://abcnews.go.com/abcnews/healthheadlines"));
    }

}
