/*
 * Owns the app's local SQLite database through SQLiteOpenHelper. query returns a raw cursor from
 * the readable database, and execute runs a statement on the writable one, printing any exception
 * instead of rethrowing it. rawQuery, execSQL and execSql forward to those two methods. onCreate
 * builds the tables at schema version 5 and seeds default rows. onUpgrade replays per-version
 * steps from the stored version up to 5. Callers must close the cursors they receive.
 */
package com.al.im.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 *
 * @ClassName:DatabaseHelper
 * @content:数据库帮助类
 *
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    public DatabaseHelper(Context context) {
        // The version 5 here must match the highest case in onUpgrade. Because that loop stops at
        // the literal 5, raising this number alone would call onUpgrade without running any new
        // step.
        super(context, "27al", null, 5);
    }

    /**
     * 查询操作
     */
    public Cursor query(String sql, String params[]) {
        // params bind to the ? placeholders in order and may be null when the SQL has none.
        return getReadableDatabase().rawQuery(sql, params);

    }

    public void execute(String sql, Object... objects) {
        try {
            // A null array, as MessageRouter passes with (Object[]) null, takes the plain path, so
            // statements without placeholders need no argument array. Calling execute(sql) with no
            // extra arguments gives an empty, non-null array instead.
            if (objects != null) {
                getWritableDatabase().execSQL(sql, objects);
            } else {
                getWritableDatabase().execSQL(sql);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // The names the rest of the app also calls query and execute by.
    public Cursor rawQuery(String sql, String params[]) {
        return query(sql, params);
    }

    /**
     * An Object[] argument is passed as the varargs array itself, so a null here reaches execute
     * as null and runs without bindings.
     */
    public void execSQL(String sql, Object[] objects) {
        execute(sql, objects);
    }

    public void execSql(String sql, Object[] objects) {
        execute(sql, objects);
    }

    /**
     * 创建用户表和好友表
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // 用户表
        db.execSQL("create table if not exists userinfo(account varchar(20) primary key,identity varchar(128),ison integer,  json TEXT)");
        // 好友表执行
        db.execSQL("create table if not exists friends(id integer primary key autoincrement,account varchar(20),friendId integer, groupid varchar(10), json TEXT)");
        // 好友组表
        db.execSQL("create table if not exists friendgroup(id integer primary key autoincrement,account varchar(20),json TEXT)");
        // 群组表
        db.execSQL("create table if not exists groupinfo(id integer primary key autoincrement,account varchar(20),json TEXT)");
        // 聊天消息记录表
        db.execSQL("create table if not exists chatmesg(id integer primary key autoincrement,account varchar(20), other varchar(20) ,state integer,sort integer, json TEXT)");
        // 系统消息记录表
        db.execSQL("create table if not exists sysmesg(id integer primary key autoincrement,account varchar(20), other varchar(20) ,state integer,sort integer, json TEXT)");
        // trade消息记录表
        db.execSQL("create table if not exists tradenewspush(id integer primary key)");
        db.execSQL("create table if not exists mysee (id integer primary key autoincrement,num varchar(20),infoid integer,type integer,info varchar(80),iterm varchar(20),times integer)");

        db.execSQL("create table if not exists mysearch (id integer primary key autoincrement,num varchar(20),type integer,info varchar(80),times integer)");
        db.execSQL("create table if not exists psort(id integer primary key,sortname varchar(30),sortorder integer)");
        // address is created here already holding lgt and lat, the two columns that onUpgrade case
        // 5 adds to older databases with alter table.
        db.execSQL("create table if not exists address(id integer primary key,name varchar(30),parentid varchar(30),sort integer,lgt double,lat double)");


        // These definitions of user_market_set, user_rec_price, user_market_attent, ad_info,
        // special, market_price and userset are identical to the ones created in onUpgrade cases 2
        // to 4.
        db.execSQL("create table if not exists user_market_set(id integer primary key autoincrement, sortid integer, userid integer, sortname varchar(30),marketname varchar(30),orderflag integer)");
        db.execSQL("create table if not exists user_rec_price(id integer primary key autoincrement,userid integer,sortid integer, rtime varchar(30))");
        db.execSQL("create table if not exists user_market_attent(id integer primary key autoincrement,marketid integer,userid integer)");
        db.execSQL("create table if not exists ad_info(urlpath varchar(50) primary key,filepath varchar(50))");
        //专题
        db.execSQL("create table if not exists special(id integer primary key,info text)");
        //市场价格
        db.execSQL("create table if not exists market_price(id varchar(30) primary key, jsoninfo text,stime varchar(15))");
        //开关设置信息
        db.execSQL("create table if not exists userset(id varchar(30) primary key ,state integer)");
        // 版本升級提示表
        db.execSQL("create table if not exists appvesion(id integer primary key autoincrement,lasttime varchar(30))");

        // rtime is set to one day before now: currentTimeMillis() minus 24*3600*1000, which is
        // 86,400,000 ms and fits in an int. The long goes into a varchar column, which has text
        // affinity, so SQLite stores it as text. The string "13" bound to the integer sortid
        // column is stored as the integer 13.
        db.execSQL("insert into user_rec_price(sortid,userid,rtime) values(?,?,?)", new Object[]{"13", 0, System.currentTimeMillis() - 24 * 3600 * 1000});
        db.execSQL("insert into user_rec_price(sortid,userid,rtime) values(?,?,?)", new Object[]{"40", 0, System.currentTimeMillis() - 24 * 3600 * 1000});
        // These rows reuse sortids 13 and 40 from the user_rec_price seeds, for userid "0", and
        // leave orderflag null.
        db.execSQL("insert into user_market_set(sortid,sortname,marketname,userid) values(?,?,?,?)", new Object[]{"13", "A00铝", "长江有色", "0"});
        db.execSQL("insert into user_market_set(sortid,sortname,marketname,userid) values(?,?,?,?)", new Object[]{"40", "佛山AOO", "南海有色", "0"});

        //设置默认选项
        db.execSQL("insert into userset(id,state) values(?,?)", new Object[]{"open_location","1"});
        // The userset ids are the primary key, so a repeated insert of the same id fails with a
        // constraint error. open_location and accept_news start at 1 and night_mode at 0.
        db.execSQL("insert into userset(id,state) values(?,?)", new Object[]{"accept_news","1"});
        db.execSQL("insert into userset(id,state) values(?,?)", new Object[]{"night_mode","0"});
        // special starts with row 0, whose info is a result array of three empty strings written
        // with single quotes.
        db.execSQL("insert into special(id,info) values(?,?)",new Object[]{"0","{'result':['','','']}"});
    }

    /**
     * The loop bounds come from db.getVersion(), which still holds the stored version during this
     * call, and the literal 5, not from the parameters. Example: a version-2 database runs cases
     * 3, 4 and 5 in that order. A step with no case, such as 1, does nothing.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        for (int i = db.getVersion() + 1; i <= 5; i++) {

            switch (i) {
                case 2:
                    db.execSQL("create table if not exists user_market_set(id integer primary key autoincrement, sortid integer, userid integer, sortname varchar(30),marketname varchar(30),orderflag integer)");
                    db.execSQL("create table if not exists user_market_attent(id integer primary key autoincrement,marketid integer,userid integer)");
                    break;
                case 3:
                    db.execSQL("create table if not exists user_rec_price(id integer primary key autoincrement,userid integer,sortid integer,rtime varchar(30))");
                    break;
                case 4:
                    db.execSQL("create table if not exists ad_info(urlpath varchar(50) primary key,filepath varchar(50))");
                    db.execSQL("create table if not exists special(id integer primary key,info text)");
                    db.execSQL("create table if not exists market_price(id varchar(30) primary key, jsoninfo text,stime varchar(15))");
                    db.execSQL("create table if not exists userset(id varchar(30) primary key ,state integer)");

                    // These are the same default rows onCreate seeds, so a database upgraded
                    // through case 4 matches a fresh one in those tables.
                    db.execSQL("insert into user_rec_price(sortid,userid,rtime) values(?,?,?)", new Object[]{"13", 0, System.currentTimeMillis() - 24 * 3600 * 1000});
                    db.execSQL("insert into user_rec_price(sortid,userid,rtime) values(?,?,?)", new Object[]{"40", 0, System.currentTimeMillis() - 24 * 3600 * 1000});
                    db.execSQL("insert into user_market_set(sortid,sortname,marketname,userid) values(?,?,?,?)", new Object[]{"13", "A00铝", "长江有色", "0"});
                    db.execSQL("insert into user_market_set(sortid,sortname,marketname,userid) values(?,?,?,?)", new Object[]{"40", "佛山AOO", "南海有色", "0"});

                    //设置默认选项
                    db.execSQL("insert into userset(id,state) values(?,?)", new Object[]{"open_location","1"});
                    db.execSQL("insert into userset(id,state) values(?,?)", new Object[]{"accept_news","1"});
                    db.execSQL("insert into userset(id,state) values(?,?)", new Object[]{"night_mode","0"});

                    db.execSQL("insert into special(id,info) values(?,?)",new Object[]{"0","{'result':['','','']}"});
                    break;
                // Case 5 adds the lgt and lat columns and then deletes every address row, leaving
                // the table empty after this step.
                case 5:
                    db.execSQL("alter table address add lgt double");
                    db.execSQL("alter table address add lat double");
                    db.execSQL("delete from address");
            }
        }
    }
}
