/*
 * SQLite store for news items the user saves, with one table keyed by an autoincrement id. opendb
 * must be called before anything else, because it opens the read and write handles that the query
 * and change methods use, and it loads every row into the static list. addNews and deleteNews then
 * change the table and that list together. Both list and table are kept newest first.
 */
package htmt.InstantNews;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class NewsDBHandler extends SQLiteOpenHelper
{
    private SQLiteDatabase _db;
    private SQLiteDatabase dbWrite;
    /**
     * Static and shared: MainActivity passes it to collection fragments, and addNews and
     * deleteNews update it alongside the table.
     */
    public static List<FeedItem> list = new ArrayList<>();

    public void opendb() throws SQLException {
        dbWrite = getWritableDatabase();
        _db = getReadableDatabase();
        getAllNews();
    }

    private static final int DATABASE_VERSION = 1;

    // Table Names
    private static final String TABLE_News = "News";

    // Newss Table - column names
    private static final String NEWS_NAME = "name";
    private static final String NEWS_LINK = "link";
    private static final String NEWS_PUBDATE = "pubDate";
    private static final String NEWS_THUMB_URL= "thumb_url";
    private static final String NEWS_ID = "id";
    private static final String NEWS_CATEGORYID = "categoryid";


    // Table Create Statements
    private static final String Newss_Create =
            "CREATE TABLE " + TABLE_News +
                    "(" +
                    NEWS_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                    NEWS_NAME + " TEXT," +
                    NEWS_LINK + " TEXT," +
                    NEWS_PUBDATE + " TEXT," +
                    NEWS_THUMB_URL + " TEXT," +
                    NEWS_CATEGORYID + " INTEGER"
                    + ")";



    public NewsDBHandler(Context context, String name)
    {
        super(context,name, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        db.execSQL(Newss_Create);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade drops the table and all saved items, then recreates it empty.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_News);
        onCreate(db);

    }

    /**
     * Items are matched by link alone, which is the only key used for duplicate checks and
     * deletes.
     */
    private boolean NewsExist(String link) {
        String executeStmt = "SELECT " + NEWS_LINK +
                " FROM " + TABLE_News +
                " where " + NEWS_LINK + "=?";

        Cursor c = this._db.rawQuery(executeStmt, new String[] { link });
        boolean exists = c.getCount() > 0;
        c.close();
        return exists;

    }
    /**
     * Inserts only when no row has the same link; a duplicate is skipped and still returns true.
     * It returns false only when SQLite throws.
     */
    public boolean addNews(FeedItem item)  {

        boolean sucess = true;
        try {
            if(!NewsExist(item.getLink())) {
                ContentValues values = new ContentValues();
                values.put(NEWS_NAME, item.getTitle());
                values.put(NEWS_LINK, item.getLink());
                values.put(NEWS_PUBDATE, item.getPubDate());
                values.put(NEWS_THUMB_URL, item.getThumbnailUrl());
                // categoryid is not set, so it stays NULL for rows added here.
                dbWrite.insert(TABLE_News, null, values);
                // Inserted at the front to match getAllNews, which orders by id descending, so
                // newest comes first.
                list.add(0,item);
            }
        }
        catch (SQLiteException sle)
        {
            sucess = false;
        }
        return sucess;
    }

    public void getAllNews()
    {
        // Loads the rows afresh, so list never holds them twice.
        list.clear();
        try {
            Cursor crTMP;
            // Column order here must match the FeedItem constructor arguments below: title, link,
            // pubDate, thumbnail.
            String selectQuery = "SELECT  " + NEWS_NAME + "," + NEWS_LINK + "," + NEWS_PUBDATE + "," +  NEWS_THUMB_URL +
                    " FROM " + TABLE_News + " ORDER BY " + NEWS_ID + " DESC";
            crTMP = this._db.rawQuery(selectQuery, null);
            if (crTMP.moveToFirst()) {
                do {
                    FeedItem i = new FeedItem(crTMP.getString(0),crTMP.getString(1) ,crTMP.getString(2) ,crTMP.getString(3) );
                    list.add(i);
                } while (crTMP.moveToNext());
            }
            crTMP.close();
        }
        catch (SQLiteException sle)
        {
        }
    }

    /**
     * index must be the item's position in list, because the row is deleted by link but the list
     * entry by position.
     */
    public boolean deleteNews(int index,FeedItem item) {
        boolean sucess = true;

        try {
            // Removes every row with this link.
            dbWrite.delete(TABLE_News, NEWS_LINK + " = ?",new String[] { item.getLink() });
            list.remove(index);
        }
        catch(SQLiteException sle)
        {
            sucess=false;
        }
        return sucess;
    }
}
