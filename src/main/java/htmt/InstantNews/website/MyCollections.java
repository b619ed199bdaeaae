package htmt.InstantNews.website;

import htmt.InstantNews.WEBTYPE;
import htmt.InstantNews.WebSiteDetail;

/**
 * The saved list: its one page reads NewsDBHandler's rows, so it has no feed to fetch.
 */
public class MyCollections extends LTWebSite {

    public MyCollections(WEBTYPE owner) {
        super(owner);
        list.add(new WebSiteDetail("My Collections", null));
    }

}
