/*
 * Opens the local SQLite file that stores search history and creates its single table on first
 * use; RecordsDao builds one of these per DAO and does all its reads and writes through it.
 */
package com.veltarel.tianshuai.tianshuai.home;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class RecordSQLiteOpenHelper extends SQLiteOpenHelper{

    private static final String DATABASE_NAME = "search_history.db";

    private static final int SCHEMA_VERSION = 1;

    public RecordSQLiteOpenHelper(Context context) {
        super(context, DATABASE_NAME, null, SCHEMA_VERSION);
    }

    //创表语句
    @Override
    public void onCreate(SQLiteDatabase db) {

        //搜索历史记录表
        String browseHistorySql = "create table if not exists " +
                "search_history(id integer primary key autoincrement, sid varchar(200), title varchar(200), " +
                "type varchar(200), cover varchar(200), tName varchar(200))";
        // The if-not-exists clause keeps a repeated run from failing when the table is already
        // there.
        db.execSQL(browseHistorySql);

    }

    //版本升级语句
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
