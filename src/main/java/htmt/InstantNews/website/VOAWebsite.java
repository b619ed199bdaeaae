/*
 * Collects Voice of America news sections as label and URL pairs on the list inherited from
 * LTWebSite, once the superclass constructor has received the owner. Blank lines loosely group the
 * entries into US topics, science and technology, and world regions and features.
 */
package htmt.InstantNews.website;

import htmt.InstantNews.WEBTYPE;
import htmt.InstantNews.WebSiteDetail;

public class VOAWebsite extends LTWebSite {

    public VOAWebsite(WEBTYPE owner) {
        super(owner);


        // Each api/ segment is an opaque literal copied exactly, including any '$'. Nothing here
        // derives it from the label, so a new section needs its own string.
        list.add(new WebSiteDetail("US", "https://www.voanews.com/api/zq$omekvi_"));
        list.add(new WebSiteDetail("US Politics", "https://www.voanews.com/api/zuriqiepuiqm"));
        list.add(new WebSiteDetail("Immigration", "https://www.voanews.com/api/zgvmqye_o_qv"));
        list.add(new WebSiteDetail("Economy", "https://www.voanews.com/api/zy$oqeqtii"));

        list.add(new WebSiteDetail("Science & Health", "https://www.voanews.com/api/zt$opeitim"));
        list.add(new WebSiteDetail("Silicon Valley & Technology", "https://www.voanews.com/api/zyritequir"));

        list.add(new WebSiteDetail("Europe", "https://www.voanews.com/api/zj$oveytit"));
        list.add(new WebSiteDetail("Arts & Culture", "https://www.voanews.com/api/zp$ove-vir"));
        list.add(new WebSiteDetail("All About America", "https://www.voanews.com/api/z$__qtetryqt"));
        list.add(new WebSiteDetail("Africa", "https://www.voanews.com/api/z-$otevtiq"));
        list.add(new WebSiteDetail("East Asia", "https://www.voanews.com/api/zo$o_egviy"));
        list.add(new WebSiteDetail("Middle East", "https://www.voanews.com/api/zr$opeuvim"));
        list.add(new WebSiteDetail("Americas", "https://www.voanews.com/api/zoripegtim"));
    }

}
