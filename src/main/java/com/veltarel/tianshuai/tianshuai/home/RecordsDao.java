/*
 * Stores, lists, matches and deletes search history rows in the search_history table, copying
 * columns to and from IndexSearchListBean. Every method except querySimlarRecord opens a database
 * from the shared helper into the db field and closes it before returning.
 */
package com.veltarel.tianshuai.tianshuai.home;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.veltarel.tianshuai.tianshuai.entity.IndexSearchListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 操作搜索记录表实体类
 */

public class RecordsDao {

    RecordSQLiteOpenHelper recordHelper;
    SQLiteDatabase db;

    public RecordsDao(Context context) {
        recordHelper = new RecordSQLiteOpenHelper(context);
    }

    public void addRecords(IndexSearchListBean searchListBean) {

        // Titles are the uniqueness key: a bean whose title already exists is dropped, even when
        // its id or type differ. isHasRecord closed its own handle, so a new one is opened below.
        if(!isHasRecord(searchListBean.getTitle())){

            db = recordHelper.getReadableDatabase();

            ContentValues values = new ContentValues();
            values.put("title", searchListBean.getTitle());
            // The server id goes to sid: an activity and a fresh news item may share it, so the
            // row key stays the table's own.
            values.put("sid", searchListBean.getId());
            values.put("type", searchListBean.getType());
            values.put("cover", searchListBean.getCover());
            values.put("tName", searchListBean.getTname());

            db.insert("search_history", null, values);
            db.close();
        }
    }

    /**
     * Compares titles exactly, case included, across every row; record must be non-null since
     * equals is called on it, while a row with a null title just fails to match.
     */
    public boolean isHasRecord(String record){
        boolean isHasRecord = false;
        db = recordHelper.getReadableDatabase();
        Cursor cursor = db.query("search_history", null, null, null, null, null, null);
        while (cursor.moveToNext()) {
            if(record.equals(cursor.getString(cursor.getColumnIndexOrThrow("title")))){
                isHasRecord = true;
            }
        }
        db.close();
        cursor.close();
        return isHasRecord;
    }

    public List<IndexSearchListBean> getRecordsList() {
        List<IndexSearchListBean> recordsList = new ArrayList<>();
        db = recordHelper.getReadableDatabase();
        Cursor cursor = db.query("search_history", null, null, null, null, null, null);
        // No ORDER BY is given, so the list follows SQLite's row order; an empty table yields an
        // empty list, not null.
        while (cursor.moveToNext()) {
            IndexSearchListBean searchListBean = new IndexSearchListBean();
            searchListBean.setTitle(cursor.getString(cursor.getColumnIndexOrThrow("title")));
            searchListBean.setId(cursor.getString(cursor.getColumnIndexOrThrow("sid")));
            searchListBean.setType(cursor.getString(cursor.getColumnIndexOrThrow("type")));
            searchListBean.setCover(cursor.getString(cursor.getColumnIndexOrThrow("cover")));
            searchListBean.setTname(cursor.getString(cursor.getColumnIndexOrThrow("tName")));

            recordsList.add(searchListBean);
        }
        db.close();
        cursor.close();
        return recordsList;
    }

    //模糊查询的方法，根据相关信息查询到相应的名字
    public List<String> querySimlarRecord(String record) {
        String queryStr = "select * from search_history where title like ? order by title ";
        List<String> similarRecords = new ArrayList<>();
        // The text is wrapped in % on both sides, so "ab" matches "tab" and "abc"; results are
        // sorted by title, and an empty record matches every non-null title.
        Cursor cursor = recordHelper.getReadableDatabase().rawQuery(queryStr, new String[]{"%" + record + "%"});
        while (cursor.moveToNext()) {
            String name = cursor.getString(cursor.getColumnIndexOrThrow("title"));
            similarRecords.add(name);
        }
        cursor.close();
        return similarRecords;
    }

    /**
     * The server id and type are bound as parameters, so their text is never parsed as SQL.
     */
    public void deleteRecord(String delete_id, String type) {
        db = recordHelper.getWritableDatabase();
        // Both values must match, so a row with the same sid stored under another type stays.
        db.execSQL("delete from search_history where sid = ? and type = ?", new Object[]{delete_id, type});
        db.close();
    }

    public void deleteAllRecords() {
        db = recordHelper.getWritableDatabase();
        db.execSQL("delete from search_history");
        db.close();
    }

}
