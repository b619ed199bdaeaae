/*
 * Lists the Learning English programmes as label and address pairs on the list inherited from
 * LTWebSite, after the owner has been passed to the superclass constructor. The code never builds
 * or parses these addresses; each is a fixed literal tied only to its label.
 */
package htmt.InstantNews.website;

import htmt.InstantNews.WEBTYPE;
import htmt.InstantNews.WebSiteDetail;

public class VOASpecialEnglishWebsite extends LTWebSite {

    public VOASpecialEnglishWebsite(WEBTYPE owner) {
        super(owner);


        // The segment after api/ is an opaque identifier that can't be rebuilt from the label, so
        // a changed or added programme needs its exact string copied in. Several segments contain
        // a '$'. In a Java string literal that is an ordinary character, so it needs no escaping.
        list.add(new WebSiteDetail("As It Is","https://learningenglish.voanews.com/api/zkm-qem$-o"));
        list.add(new WebSiteDetail("Arts & Culture","https://learningenglish.voanews.com/api/zpyp_e-rm_"));
        list.add(new WebSiteDetail("American Stories","https://learningenglish.voanews.com/api/zyg__eq_y_"));
        list.add(new WebSiteDetail("Ask a Teacher","https://learningenglish.voanews.com/api/zti_qveij_qr"));
        list.add(new WebSiteDetail("Everyday Grammar","https://learningenglish.voanews.com/api/zoroqqegtoqq"));
        list.add(new WebSiteDetail("Education","https://learningenglish.voanews.com/api/ztmp_ei$p_"));
        list.add(new WebSiteDetail("Health & Lifestyle","https://learningenglish.voanews.com/api/zmmpqe$-po"));
        list.add(new WebSiteDetail("U.S. History","https://learningenglish.voanews.com/api/zj_pveyrmv"));
        list.add(new WebSiteDetail("What's Trending Today?","https://learningenglish.voanews.com/api/z_goqver_iqt"));
        list.add(new WebSiteDetail("Words and Their Stories","https://learningenglish.voanews.com/api/zmypye$rmy"));
        list.add(new WebSiteDetail("The Day in Photos","https://learningenglish.voanews.com/api/zoup_egimv"));
        list.add(new WebSiteDetail("Everyday Grammar TV","https://learningenglish.voanews.com/api/z_riqteruiqq"));
        list.add(new WebSiteDetail("English @ the Movies","https://learningenglish.voanews.com/api/zj-oqqeyviqq"));
        list.add(new WebSiteDetail("English In A Minute","https://learningenglish.voanews.com/api/zjk-reym$q"));
        list.add(new WebSiteDetail("News Words","https://learningenglish.voanews.com/api/z-k-qevm$o"));
        list.add(new WebSiteDetail("Learning English TV","https://learningenglish.voanews.com/api/zyk-ieqm$m"));
        list.add(new WebSiteDetail("America's National Parks","https://learningenglish.voanews.com/api/zqmiqoek-iqi"));
        list.add(new WebSiteDetail("What It Takes","https://learningenglish.voanews.com/api/zromqyeukmqv"));
        list.add(new WebSiteDetail("Learning English Broadcast","https://learningenglish.voanews.com/api/ziiy_ejgy_"));
        list.add(new WebSiteDetail("Let's Learn English - Level 1","https://learningenglish.voanews.com/api/ziqiqiejuiqm"));
        // This entry alone uses a z/ path with a numeric segment instead of an api/ identifier.
        // The constructor still stores the string just as given, like every other entry.
        list.add(new WebSiteDetail("Let's Learn English - Level 2","https://learningenglish.voanews.com/z/5199"));
        list.add(new WebSiteDetail("Let's Teach English","https://learningenglish.voanews.com/api/zj-pqreyvmqo"));
        list.add(new WebSiteDetail("America's Presidents","https://learningenglish.voanews.com/api/zjypq_eyqmq_"));
        list.add(new WebSiteDetail("People In America","https://learningenglish.voanews.com/api/z-viqqevopqo"));
        list.add(new WebSiteDetail("Route 66","https://learningenglish.voanews.com/api/ztyoqoeiqiqi"));
    }

}
