/*
 * Stores messages in one SQLite table in push.db and offers insert, delete by id, delete-all and
 * paged listing over it. Each data method opens the writable database, runs one statement and
 * closes it before returning, so no connection stays open between calls. The table is created on
 * first open and dropped and rebuilt on upgrade, which throws away every stored row.
 */
package com.evvovio.appplatform.common.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 消息通知数据库
 * */
public class MessageDatabaseHelper extends SQLiteOpenHelper
{
    private static final String DB_NAME = "push.db";
    private static final String TB_NAME = "pushmessage";
    public static final String COLUMNS_ID = "id";
    public static final String COLUMNS_TITLE = "title";
    public static final String COLUMNS_MESSAGE = "message";
    public static final String COLUMNS_TIME = "time";

    public MessageDatabaseHelper(Context context)
    {
        // Schema version 1; raising this number makes SQLite call onUpgrade on next open, which
        // wipes the table.
        super(context, DB_NAME, null, 1);
    }

    public MessageDatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version)
    {
        super(context, name, factory, version);
    }

    public void clearDatabaseCache()
    {
        SQLiteDatabase db = getWritableDatabase();
        // Removes every row but keeps the table; with AUTOINCREMENT, SQLite keeps the last id it
        // issued, so new rows continue numbering from there instead of restarting at 1.
        db.execSQL("DELETE FROM " + TB_NAME);
        db.close();
    }

    public boolean deleteMessage(String id)
    {
        SQLiteDatabase db = getWritableDatabase();
        // The id is bound as a parameter instead of concatenated; the result is true only when at
        // least one row matched.
        int result = db.delete(TB_NAME, "id=?", new String[]{id});
        db.close();
        return result > 0;
    }

    public long insert(String title, String message, String time)
    {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(COLUMNS_TITLE, title);
        values.put(COLUMNS_MESSAGE, message);
        values.put(COLUMNS_TIME, time);
        // Returns the new row id, or -1 if the insert fails.
        long result = db.insert(TB_NAME, null, values);
        db.close();
        return result;
    }

    @Override
    public void onCreate(SQLiteDatabase db)
    {
        // id is filled in by SQLite, so insert supplies only title, message and time.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TB_NAME + " (id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "title TEXT," + "message TEXT," + "time TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        // Drops first so that onCreate's IF NOT EXISTS actually builds a fresh table instead of
        // keeping the old one.
        db.execSQL("DROP TABLE IF EXISTS " + TB_NAME);
        onCreate(db);
    }

    public List<Map<String, String>> selectMessageListing()
    {
        // In SQLite a LIMIT of -1 means no upper bound, so this returns every row from offset 0.
        return selectMessageListing(0, -1);
    }

    public List<Map<String, String>> selectMessageListing(int start, int limit)
    {
        List<Map<String, String>> list = new ArrayList<Map<String, String>>();
        SQLiteDatabase db = getWritableDatabase();
        // Both values are ints, so concatenating them cannot inject SQL; with no ORDER BY, the row
        // order is whatever SQLite yields. For example, start 10 and limit 5 skip ten rows and
        // return up to five.
        String sql = "SELECT * FROM " + TB_NAME + " LIMIT " + start + "," + limit;
        Cursor cursor = db.rawQuery(sql, new String[]{});

        while (cursor.moveToNext())
        {
            Map<String, String> item = new HashMap<String, String>();
            // The integer id is turned into a String so that every value in the map has the same
            // type; the map keys match the column names.
            item.put("id", String.valueOf(cursor.getInt(cursor.getColumnIndex(COLUMNS_ID))));
            item.put("title", cursor.getString(cursor.getColumnIndex(COLUMNS_TITLE)));
            item.put("message", cursor.getString(cursor.getColumnIndex(COLUMNS_MESSAGE)));
            item.put("time", cursor.getString(cursor.getColumnIndex(COLUMNS_TIME)));
            list.add(item);
        }

        cursor.close();
        db.close();
        return list;
    }
}
