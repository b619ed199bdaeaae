/*
 * Holds one news item as four public strings that the feed parsers set directly, with plain
 * getters beside them. writeToParcel and CREATOR are a matched pair, so an item put into an Intent
 * comes out whole in another activity.
 */
package htmt.InstantNews;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One news item of a feed or of My Collections. Parcelable, so a row's tap can hand it to
 * NewsDetailActivity as the "item" extra.
 */
public class FeedItem implements Parcelable
{
    public String title;
    public String link;
    public String pubDate;
    public String thumbnailUrl;

    public FeedItem(String title, String link, String pubDate, String thumbnailUrl)
    {
        this.title = title;
        this.link = link;
        this.pubDate = pubDate;
        this.thumbnailUrl = thumbnailUrl;
    }

    public String getTitle()
    {
        return title;
    }

    public String getLink()
    {
        return link;
    }

    public String getPubDate()
    {
        return pubDate;
    }

    public String getThumbnailUrl()
    {
        return thumbnailUrl;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Write order is the contract with createFromParcel; moving one line would shift every
        // later field into the wrong slot on the reading side.
        dest.writeString(title);
        dest.writeString(link);
        dest.writeString(pubDate);
        dest.writeString(thumbnailUrl);
    }

    public static final Parcelable.Creator<FeedItem> CREATOR = new Parcelable.Creator<FeedItem>()
    {
        @Override
        public FeedItem createFromParcel(Parcel in)
        {
            // Java evaluates arguments left to right, so the four reads fill title, link, pubDate
            // and thumbnailUrl in the order they were written.
            return new FeedItem(in.readString(), in.readString(), in.readString(), in.readString());
        }

        @Override
        public FeedItem[] newArray(int size)
        {
            return new FeedItem[size];
        }
    };
}
