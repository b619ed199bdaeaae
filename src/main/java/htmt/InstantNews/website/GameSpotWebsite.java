/*
 * Registers four feed tabs for one site as title and address pairs.
 */
package htmt.InstantNews.website;

import htmt.InstantNews.WEBTYPE;
import htmt.InstantNews.WebSiteDetail;

/**
 * GameSpot feeds, added in the order listed.
 */
public class GameSpotWebsite extends LTWebSite {

    public GameSpotWebsite(WEBTYPE owner) {
        // super stores the owning WEBTYPE; the adds then append in order, so News is at index 0.
        super(owner);
        list.add(new WebSiteDetail("News", "https://www.gamespot.com/feeds/news/"));
        list.add(new WebSiteDetail("Reviews", "https://www.gamespot.com/feeds/reviews/"));
        list.add(new WebSiteDetail("Game News", "https://www.gamespot.com/feeds/game-news/"));
        list.add(new WebSiteDetail("Mashup", "https://www.gamespot.com/feeds/mashup/"));
    }

}
