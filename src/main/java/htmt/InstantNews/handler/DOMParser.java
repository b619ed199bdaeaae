/*
 * Builds a DOM tree of the whole text, then appends one FeedItem per item element to the caller's
 * list. Each item takes its first title, link and pubDate, trimmed, and the url attribute of its
 * first media:content element. Null content returns at once, and any exception ends the call
 * without a trace.
 */
package htmt.InstantNews.handler;

import htmt.InstantNews.FeedItem;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import java.io.StringReader;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Reads the New York Times feeds through the DOM: each item's title, link, pubDate and the
 * media:content picture. Text that is not XML adds nothing.
 */
public class DOMParser
{
    public void parseXML(String content, List<FeedItem> items)
    {
        if (content == null) return;
        try
        {
            NodeList nodes = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new InputSource(new StringReader(content))).getElementsByTagName("item");
            for (int i = 0; i < nodes.getLength(); i++)
            {
                Element e = (Element) nodes.item(i);
                NodeList media = e.getElementsByTagName("media:content");
                // An item lacking one of these tags gets null for that field, not an empty string.
                items.add(new FeedItem(text(e, "title"), text(e, "link"), text(e, "pubDate"),
                        media.getLength() > 0 ? ((Element) media.item(0)).getAttribute("url") : null));
            }
        }
        catch (Exception e)
        {
        }
    }

    private static String text(Element e, String tag)
    {
        NodeList nodes = e.getElementsByTagName(tag);
        return nodes.getLength() > 0 ? nodes.item(0).getTextContent().trim() : null;
    }
}
