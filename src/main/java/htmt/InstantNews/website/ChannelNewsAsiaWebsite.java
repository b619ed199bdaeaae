/*
 * Supplies five tabs for one site, each a title paired with a numbered feed address.
 */
package htmt.InstantNews.website;

import htmt.InstantNews.WEBTYPE;
import htmt.InstantNews.WebSiteDetail;

/**
 * CNA feeds, added in the order listed.
 */
public class ChannelNewsAsiaWebsite extends LTWebSite {

    public ChannelNewsAsiaWebsite(WEBTYPE owner) {
        // After super stores the WEBTYPE, each add appends at the end of the list, so Latest News
        // sits at index 0 and World at index 4.
        super(owner);
        list.add(new WebSiteDetail("Latest News", "https://www.channelnewsasia.com/rssfeeds/8395986"));
        list.add(new WebSiteDetail("Asia", "https://www.channelnewsasia.com/rssfeeds/8395744"));
        list.add(new WebSiteDetail("Business", "https://www.channelnewsasia.com/rssfeeds/8395954"));
        list.add(new WebSiteDetail("Singapore", "https://www.channelnewsasia.com/rssfeeds/8396082"));
        list.add(new WebSiteDetail("World", "https://www.channelnewsasia.com/rssfeeds/8395884"));
    }

}
