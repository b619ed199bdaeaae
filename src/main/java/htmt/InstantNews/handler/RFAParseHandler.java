package htmt.InstantNews.handler;

import htmt.InstantNews.FeedItem;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * RFA's feeds carry an item's picture as an img tag in the description's HTML.
 */
public class RFAParseHandler extends RssParseHandler
{
    private static final Pattern IMG_SRC = Pattern.compile("<img[^>]*\\ssrc\\s*=\\s*[\"']([^\"']+)[\"']", Pattern.CASE_INSENSITIVE);

    public RFAParseHandler(String content, List<FeedItem> items)
    {
        super(content, items);
    }

    @Override
    protected void readDescription(FeedItem item, String description)
    {
        Matcher m = IMG_SRC.matcher(description);
        if (m.find()) item.thumbnailUrl = m.group(1);
    }
}
