package htmt.InstantNews.website;

import htmt.InstantNews.WEBTYPE;
import htmt.InstantNews.WebSiteDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * A news site: its WEBTYPE and its feeds, one tab each, in the order the subclass adds them.
 */
public class LTWebSite {
    public WEBTYPE webtype;
    public List<WebSiteDetail> list = new ArrayList<>();

    public LTWebSite(WEBTYPE owner) {
        webtype = owner;
    }
}
