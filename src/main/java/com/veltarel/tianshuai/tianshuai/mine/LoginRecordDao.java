/*
 * Stores, lists, checks and deletes phone strings in the login_record table of the local SQLite
 * database that LoginRecordSQLiteOpenHelper creates. Each method gets the database from the
 * helper, does its one operation and closes it again. So the shared db field only holds the handle
 * of the latest call, and no connection stays open between calls.
 */
package com.veltarel.tianshuai.tianshuai.mine;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class LoginRecordDao {

    LoginRecordSQLiteOpenHelper sqLiteOpenHelper;
    SQLiteDatabase db;

    public LoginRecordDao(Context context){
        sqLiteOpenHelper = new LoginRecordSQLiteOpenHelper(context);

    }
    /**
     * Inserts without checking for an existing row; isHasRecord is the separate check for a number
     * already stored.
     */
    public void addRecords(String tel){
        db = sqLiteOpenHelper.getReadableDatabase();

        ContentValues values = new ContentValues();
        values.put("tel", tel);

        db.insert("login_record", null, values);

        db.close();
    }

    public boolean isHasRecord(String record){
        boolean isHasRecord = false;
        db = sqLiteOpenHelper.getReadableDatabase();
        Cursor cursor = db.query("login_record", null, null, null, null, null, null);
        // Scans every row instead of filtering in SQL. The flag stays true once any row matches,
        // so duplicate rows give the same answer.
        while (cursor.moveToNext()){
            String tel = cursor.getString(cursor.getColumnIndexOrThrow("tel"));
            if (record.equals(tel)) {
                isHasRecord =  true;
            }
        }
        db.close();
        cursor.close();
        return isHasRecord;
    }

    public List<String> getRecordsList(){
        List<String> recordsList = new ArrayList<>();
        db = sqLiteOpenHelper.getReadableDatabase();
        Cursor cursor = db.query("login_record", null, null, null, null, null, null);
        // Rows are collected in the order the query returns them, and duplicates are kept.
        while (cursor.moveToNext()){
            String tel = cursor.getString(cursor.getColumnIndexOrThrow("tel"));
            recordsList.add(tel);
        }
        db.close();
        cursor.close();

        return recordsList;
    }

    public void deleteRecord(String delete_tel){
        db = sqLiteOpenHelper.getWritableDatabase();
        // The number is bound as a parameter, and every row with an equal tel is removed,
        // duplicates included.
        db.execSQL("delete from login_record where tel = ?", new Object[]{delete_tel});
        db.close();
    }
}
