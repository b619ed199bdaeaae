/*
 * Holds a news site's display name and feed url as package-visible fields.
 */
package htmt.InstantNews;

public class WebSiteDetail
{
    String name;
    String url;

    public WebSiteDetail(String n, String u)
    {
        name = n;
        url = u;
    }
}
