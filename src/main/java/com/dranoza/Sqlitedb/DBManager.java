/*
 * Wraps a DBHelper to run parameterised SQL writes with four bound values and to read query rows
 * into Object arrays. Each call opens the database through the helper on its own.
 */
package com.dranoza.Sqlitedb;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

// 帮助我们执行操作的管理类，获取数据库
public class DBManager {

    DBHelper helper;

    public DBManager(Context context) {
        helper = new DBHelper(context);
    }

    //插入数据
    public void insert(String sql, String orderNum,String address, String time,String status) {
        SQLiteDatabase db = helper.getWritableDatabase();
        // Values bind to the statement's placeholders in this order: orderNum, address, time,
        // status.
        db.execSQL(sql, new Object[]{orderNum,address, time,status});
    }


    //查询全部数据
    public List<Object[]> findAll(String sql) {
        List<Object[]> personList = new ArrayList<>();
        SQLiteDatabase db = helper.getWritableDatabase();
        Cursor cursor = db.rawQuery(sql, null);
        while (cursor.moveToNext()) {

            // Array order is address, time, status, ordernum, which differs from insert's order.
            // Time and status are read as ints, so the query must select all four named columns.
            Object[] object = new Object[]{
                    cursor.getString(cursor.getColumnIndex("address")),
                    cursor.getInt(cursor.getColumnIndex("time")),
                    cursor.getInt(cursor.getColumnIndex("status")),
                    cursor.getString(cursor.getColumnIndex("ordernum"))};
            personList.add(object);

        }
        cursor.close();
        return personList;

    }
}
