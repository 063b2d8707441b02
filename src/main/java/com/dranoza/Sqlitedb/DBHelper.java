package com.dranoza.Sqlitedb;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

// 订单数据库：fishlist 以订单号为主键，replace into 时每单只留一行
public class DBHelper extends SQLiteOpenHelper {

    public DBHelper(Context context) {
        super(context, "huduoduo.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table fishlist(ordernum TEXT PRIMARY KEY, address TEXT, time INTEGER, status TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
