/*
 * Appends Radio Free Asia English news feeds, one per country or region, as label and URL pairs to
 * the list inherited from LTWebSite, after the owner has gone to the superclass constructor.
 */
package htmt.InstantNews.website;

import htmt.InstantNews.WEBTYPE;
import htmt.InstantNews.WebSiteDetail;

public class RFAWebsite extends LTWebSite {

    public RFAWebsite(WEBTYPE owner) {
        super(owner);
        // Section paths mix underscores and hyphens (burma_news, chinese-news), so a new entry
        // needs the exact path, not one derived from its label.
        list.add(new WebSiteDetail("Burma", "https://www.rfa.org/english/news/burma_news/rss2.xml"));
        list.add(new WebSiteDetail("Cambodia", "https://www.rfa.org/english/news/cambodia_news/rss2.xml"));
        list.add(new WebSiteDetail("Chinese", "https://www.rfa.org/english/news/chinese-news/rss2.xml"));
        list.add(new WebSiteDetail("North Korea","https://www.rfa.org/english/news/north_korea_news/rss2.xml"));
        list.add(new WebSiteDetail("Laos","https://www.rfa.org/english/news/laos_news/rss2.xml"));
        list.add(new WebSiteDetail("Tibet", "https://www.rfa.org/english/news/tibet-news/rss2.xml"));
        list.add(new WebSiteDetail("Uyghur","https://www.rfa.org/english/news/uyghur_news/rss2.xml"));
        list.add(new WebSiteDetail("Vietnam","https://www.rfa.org/english/news/vietnam_news/rss2.xml"));
    }
    

   
}
