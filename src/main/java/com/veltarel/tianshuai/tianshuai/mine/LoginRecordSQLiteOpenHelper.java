/*
 * Supplies the login_record.db SQLite file with one table holding an autoincrement id and a tel
 * column. SQLiteOpenHelper calls onCreate only when the file is first created.
 */
package com.veltarel.tianshuai.tianshuai.mine;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class LoginRecordSQLiteOpenHelper extends SQLiteOpenHelper {
    private final static String DATABASE_NAME = "login_record.db";
    private final static int SCHEMA_VERSION = 1;

    public LoginRecordSQLiteOpenHelper(Context context) {
        super(context, DATABASE_NAME, null, SCHEMA_VERSION);
    }
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table if not exists login_record(id integer primary key autoincrement, tel integer)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
