/*
 * Stores mock test results in a local SQLite table keyed by an integer ID with four text columns.
 * SQLiteOpenHelper creates the table on first open, and onUpgrade drops and recreates it, losing
 * all rows. getAllTests returns a cursor over every row, insertTest adds a new row, and updateTest
 * rewrites the row whose ID matches.
 */
package app.asf.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MockTestDatabase extends SQLiteOpenHelper {

    public MockTestDatabase(Context context) {
        // Database file name and schema version 1; raising the version number is what makes
        // onUpgrade run on existing installs.
        super(context, "MockTests.db", null, 1);
    }

    //creates the mock_tests table
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table mock_tests (ID INTEGER NOT NULL PRIMARY KEY ,NAME TEXT,SCORE TEXT,PERCENTAGE TEXT,STATUS TEXT)");

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Dropping first lets the following create succeed on a device that already has the table,
        // but every stored test is discarded.
        db.execSQL("DROP TABLE IF EXISTS mock_tests");
        db.execSQL("create table mock_tests (ID INTEGER NOT NULL PRIMARY KEY ,NAME TEXT,SCORE TEXT,PERCENTAGE TEXT,STATUS TEXT)");
    }

    //for reading the data from database
    public Cursor getAllTests(){
        // The caller owns the returned cursor and has to close it; it holds every column of every
        // row.
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor res = db.rawQuery("select * from mock_tests",null);
        return  res;

    }

    //inserting a test row into the table
    public boolean insertTest(String id,String name,String score,String percentage,String status){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("ID",id);
        contentValues.put("NAME",name);
        contentValues.put("SCORE",score);
        contentValues.put("PERCENTAGE",percentage);
        contentValues.put("STATUS",status);
        // SQLiteDatabase.insert returns -1 instead of throwing when the row can't be inserted, for
        // example when the ID already exists as a primary key.
        long result = db.insert("mock_tests",null,contentValues);
        if (result == -1)
            return false;
        else
        return true;
    }

    public boolean updateTest(String id,String name,String score,String percentage,String status){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("ID",id);
        contentValues.put("NAME",name);
        contentValues.put("SCORE",score);
        contentValues.put("PERCENTAGE",percentage);
        contentValues.put("STATUS",status);
        // Returns false when no row has this id, and nothing is inserted in that case; ID is also
        // in the values, so the matched row keeps the same key.
        return db.update("mock_tests",contentValues,"ID = ?" ,new String[] { id }) > 0;
    }

}
