/*
 * Fills the list inherited from LTWebSite with eight Popular Science sections, each a label and an
 * RSS URL, once the superclass constructor has run with the given owner.
 */
package htmt.InstantNews.website;

import htmt.InstantNews.WEBTYPE;
import htmt.InstantNews.WebSiteDetail;

public class PopularScienceWebsite extends LTWebSite {

    public PopularScienceWebsite(WEBTYPE owner) {
        super(owner);
       
        // The query string is part of each stored address, so editing a feed means editing the
        // whole literal with its parameters. The lnk value follows the section, for example
        // lnk=diy for DIY.
        list.add(new WebSiteDetail("Science","https://www.popsci.com/rss-science.xml?loc=contentwell&lnk=science&dom=section-1"));
        list.add(new WebSiteDetail("Tech", "https://www.popsci.com/rss-technology.xml?loc=contentwell&lnk=tech&dom=section-1"));
        list.add(new WebSiteDetail("DIY", "https://www.popsci.com/rss-diy.xml?loc=contentwell&lnk=diy&dom=section-1"));
        list.add(new WebSiteDetail("Goods + Shopping", "https://www.popsci.com/rss-goods.xml?loc=contentwell&lnk=goods-shopping&dom=section-1"));
        list.add(new WebSiteDetail("Animals","https://www.popsci.com/rss-animals.xml?loc=contentwell&lnk=animals&dom=section-1"));
        list.add(new WebSiteDetail("Space","https://www.popsci.com/rss-space.xml?loc=contentwell&lnk=space&dom=section-1"));
        list.add(new WebSiteDetail("Environment","https://www.popsci.com/rss-environment.xml?loc=contentwell&lnk=environment&dom=section-1"));
        list.add(new WebSiteDetail("Eastern Arsenal","https://www.popsci.com/rss-eastern-arsenal.xml?loc=contentwell&lnk=eastern-arsenal&dom=section-1"));
    }
    

   
}
