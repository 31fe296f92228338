/*
 * Keeps order records in a SQLite table named restaurants inside the "order" database. onCreate
 * builds the table, insert and update write rows, and delete and the queries work by _id or oid.
 * The getters read columns from a cursor already moved to a row.
 */
package com.example.administrator.qindianshequ.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class RestaurantHelper extends SQLiteOpenHelper {
    private static final int SCHEMA_VERSION = 1;
    private static final String DATABASE_NAME = "order";

    public RestaurantHelper(Context context) {
        super(context, DATABASE_NAME, null, SCHEMA_VERSION);


    }


    @Override
    public void onCreate(SQLiteDatabase db) {
        Log.e("sql","创建数据库1");
        // Column order is _id, oid, QRCode, money, type, created; the cursor getters rely on
        // indexes 1 to 4 of this order.
        db.execSQL("CREATE TABLE restaurants "+"(_id INTEGER PRIMARY KEY AUTOINCREMENT, oid TEXT, QRCode TEXT, money TEXT,type INT,created TEXT);");
        Log.e("sql","创建数据库2");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // no-op, since will not be called until 2nd schema
        // version exists
    }
    /**
     * The caller owns the returned cursor and must close it.
     */
    public  Cursor getAll() {
        SQLiteDatabase db=getReadableDatabase();
        Cursor c;
        c=db.query("restaurants", null, null, null, null, null, null);
        return(c);
    }

    public  Cursor getById(String id) {
        String[] args= {id};
        // Selects the same first five columns as the table, so the getters below also work on this
        // cursor.
        return(getReadableDatabase().rawQuery("SELECT _id, oid, QRCode, money,type FROM restaurants WHERE _ID=?", args));
    }

    public  Cursor getByoid(String id) {
        String[] args= {id};
        return(getReadableDatabase().rawQuery("SELECT _id, oid, QRCode, money,type FROM restaurants WHERE oid=?", args));
    }

    /**
     * Set to the insert time in milliseconds on each insert; it is not written to the table.
     */
    long time = 0;
    public void insert(String oid, String QRCode, String money, int point,String created) {
        this.time = System.currentTimeMillis();

        ContentValues cv=new ContentValues();

        cv.put("oid", oid);
        cv.put("QRCode", QRCode);
        cv.put("money", money);
        cv.put("type", point);
        cv.put("created", created);
        getWritableDatabase().insert("restaurants", "oid", cv);
    }

    /**
     * The created column is left unchanged by update.
     */
    public void update(String id, String oid, String QRCode, String money, int point) {
        ContentValues cv=new ContentValues();
        String[] args= {id};

        cv.put("oid", oid);
        cv.put("QRCode", QRCode);
        cv.put("money", money);
        cv.put("type", point);

        getWritableDatabase().update("restaurants", cv, "_ID=?", args);
    }

    public void delete(String id) {
        String[] args= {id};

        getWritableDatabase().delete("restaurants", "_ID=?", args);
    }

    public String getOid(Cursor c){
        return(c.getString(1));
    }
    public String getCode(Cursor c){
        return(c.getString(2));
    }
    public String getMoney(Cursor c){
        return(c.getString(3));
    }
    /**
     * Reads the type column, stored as an INT, as a string.
     */
    public String getPoint(Cursor c){
        return(c.getString(4));
    }

    /**
     * True when at least one row has this oid; the cursor is closed before returning.
     */
    public boolean isSame(String oid) {
        Cursor cursor=getByoid(oid);
        boolean b = cursor.moveToNext();
        cursor.close();

        return b;
    }


}
