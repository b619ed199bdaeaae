/*
 * Turns RSS text into FeedItems by acting as its own SAX handler: getItems starts the parse,
 * startElement opens a fresh item at each item tag and takes the first picture address inside it,
 * characters collects text, and endElement copies the trimmed text into the open item's fields.
 * While no item is open, as for the channel's own title and link, nothing is recorded.
 * readDescription is the hook that subclasses use to pull more from an item's description.
 */
package htmt.InstantNews.handler;

import htmt.InstantNews.FeedItem;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.helpers.DefaultHandler;

import java.io.StringReader;
import java.util.List;

import javax.xml.parsers.SAXParserFactory;

/**
 * Parses an RSS 2.0 feed into the given list, one FeedItem per item, with its picture from
 * media:thumbnail, media:content or an image enclosure. Text that is not RSS adds nothing.
 */
public class RssParseHandler extends DefaultHandler
{
    public String tabTitle;
    private final String content;
    private final List<FeedItem> items;
    private FeedItem item;
    /**
     * Cleared at every start tag, so at an end tag it holds only the text since the last element
     * opened.
     */
    private final StringBuilder text = new StringBuilder();

    public RssParseHandler(String content, List<FeedItem> items)
    {
        this.content = content;
        this.items = items;
    }

    public List<FeedItem> getItems()
    {
        if (content == null) return items;
        try
        {
            SAXParserFactory.newInstance().newSAXParser().parse(new InputSource(new StringReader(content)), this);
        }
        catch (Exception e)
        {
            // Not RSS: whatever was read before the fault stays.
        }
        return items;
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes)
    {
        text.setLength(0);
        if (qName.equals("item"))
        {
            item = new FeedItem(null, null, null, null);
        }
        else if (item != null && item.thumbnailUrl == null)
        {
            // Once thumbnailUrl is set, later picture tags in that item are skipped; an enclosure
            // counts only when its type starts with image, so image/png passes and audio/mpeg does
            // not.
            String type = attributes.getValue("type");
            if (qName.equals("media:thumbnail") || qName.equals("media:content")
                    || (qName.equals("enclosure") && type != null && type.startsWith("image")))
            {
                item.thumbnailUrl = attributes.getValue("url");
            }
        }
    }

    @Override
    public void characters(char[] ch, int start, int length)
    {
        text.append(ch, start, length);
    }

    @Override
    public void endElement(String uri, String localName, String qName)
    {
        if (item == null) return;
        String value = text.toString().trim();
        switch (qName)
        {
            case "item":
                // An item joins the list only at its closing tag, so one cut off by a parse fault
                // is left out.
                items.add(item);
                item = null;
                break;
            case "title":
                item.title = value;
                break;
            case "link":
                item.link = value;
                break;
            case "pubDate":
                item.pubDate = value;
                break;
            case "description":
                readDescription(item, value);
                break;
        }
    }

    /**
     * RSS sites carry the picture in a media element, not in the description.
     */
    protected void readDescription(FeedItem item, String description)
    {
    }
}
