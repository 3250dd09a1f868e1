/*
 * Wraps one SQLite table holding an integer ID and a name string. getInstance lazily builds a
 * single shared helper. addtable inserts a row with a caller-chosen ID. update rewrites the name
 * of the row with that ID. getAllData returns every row. getData reads a name by the row's cursor
 * position rather than by its ID.
 */
package com.talbeno.dell.game1.SqliteDatabase;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public  class DatabaseHelper extends SQLiteOpenHelper
{

    private static final String TAG="DatabaseHelper";
    private static final String TABLE_NAME="url";
    private static final String COL_1="ID";
    private static final String COL2="name";
    private String url1;
    private SQLiteDatabase database;
    private Cursor cursor;


    private Context mCxt; //context the helper was created with

    private static DatabaseHelper mInstance = null; //define the only available instance of the helper class.

    //create your private constructor for single tone pattern
    private DatabaseHelper(Context context) {
        // The database file is named after the table, at schema version 1. Raising the version
        // runs onUpgrade, which wipes the table.
        super(context, TABLE_NAME,null, 1);

        mCxt = context;
    }


    //provide a getInstance() method that makes sure only one instance of DatabaseHelper exists throughout the app
    public static DatabaseHelper getInstance(Context ctx) {

        // The first caller's context builds the helper; contexts passed on later calls are
        // ignored.
        if (mInstance == null)
        {
            mInstance = new DatabaseHelper(ctx);
        }
        return mInstance;
    }


@Override
public void onCreate(SQLiteDatabase db)
{
    // The name column has no declared type, so SQLite stores whatever value is given.
    db.execSQL("create table "+TABLE_NAME+" (ID INTEGER PRIMARY KEY AUTOINCREMENT,"+COL2+")");

}
@Override
public void onUpgrade(SQLiteDatabase db,int oldVersion,int newVersion)
{
    // Upgrading drops every stored row before recreating the empty table.
    db.execSQL("DROP TABLE IF EXISTS "+TABLE_NAME);
    onCreate(db);
}



public  boolean addtable(String item,int num)
{
    database=this.getWritableDatabase();
    ContentValues contentValues=new ContentValues();
    contentValues.put(COL2,item);
    // The ID is given explicitly, so inserting an ID that already exists fails and insert returns
    // -1, which becomes false.
    contentValues.put(COL_1,num);
    long result=database.insert(TABLE_NAME,null,contentValues);
    Log.d(TAG, "adding string to "+item+"tourlin index    "+num);
    if(result==-1)
    {
        return false;
    }
    else
    {
        return true;
    }
}

public Cursor getAllData()
{
    SQLiteDatabase db=this.getWritableDatabase();
    // The caller owns the returned cursor and has to close it.
    Cursor res=db.rawQuery("select * from "+TABLE_NAME,null);
    return res;
}
  public Boolean update(String item,int num)
  {
      database=this.getWritableDatabase();
      ContentValues contentValues=new ContentValues();
      contentValues.put(COL2,item);
      contentValues.put(COL_1,num);
      // Only the row whose ID equals num is changed. If no row matches, nothing changes and the
      // method still returns true.
      database.update(TABLE_NAME, contentValues, COL_1+"='" + num+"'", null);
      database.close();
      return true;
  }
  public String getData(int num)
  {
      String[]columns={COL2};
      database=this.getWritableDatabase();
      Cursor cursor=database.query(TABLE_NAME,columns,null,null,null,null,null);
      // The position depends on query order with no ORDER BY, not on ID. With IDs 5, 6 and 7, num
      // 0 reads the row of ID 5 if rows come back in insertion order. An out-of-range position
      // leaves url1 unchanged, so the previous result, or null, is returned.
      if(cursor!=null&&cursor.moveToPosition(num))
      {
          url1=cursor.getString(cursor.getColumnIndex(COL2));
      }
      if(cursor!=null)
          cursor.close();
      return url1;
  }


}
