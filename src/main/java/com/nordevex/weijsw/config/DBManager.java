/*
 * OrmLite helper for the local SQLite file. It creates a table for each listed model class, drops
 * and rebuilds them all on a version change, caches one Dao per class and can delete every row.
 * SQL errors are printed and swallowed, so callers get no exception and may get a null Dao.
 */
package com.nordevex.weijsw.config;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.nordevex.weijsw.model.entity.AcceptMessageCount;
import com.nordevex.weijsw.model.entity.Messages;
import com.nordevex.weijsw.model.entity.Notices;

import java.sql.SQLException;
import java.util.HashMap;

import javax.inject.Inject;

/**
 * 管理全部本地数据库
 */
public class DBManager extends OrmLiteSqliteOpenHelper {

    /**
     * Raising this makes onUpgrade run on existing installs, which drops and recreates every table
     * and loses stored rows.
     */
    private static final int DB_VERSION = 4;
    private static final String DB_NAME = "cg-soft.db";
    /**
     * Every table loop below iterates this array, so a model class must be listed here to be
     * created, dropped and cleared.
     */
    private static final Class<?>[] mModelClasses = new Class<?>[]{
            // 接单数量通知提醒
            AcceptMessageCount.class,
            // 系统消息
            Messages.Message.class,
            // 系统通知
            Notices.Notice.class,
    };

    /**
     * Cache keyed by simple class name, so two model classes that share a simple name would share
     * one entry.
     */
    private HashMap<String, Dao> mDao = new HashMap<>();

    @Inject
    public DBManager(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db, ConnectionSource connectionSource) {
        try {
            for (Class cls : mModelClasses) {
                TableUtils.createTableIfNotExists(connectionSource, cls);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            for (Class cls : mModelClasses) {
                // With the ignore-errors flag set, a missing table does not stop the loop;
                // onCreate then recreates every table empty.
                TableUtils.dropTable(connectionSource, cls, true);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        onCreate(db, connectionSource);
    }

    @Override
    public synchronized Dao getDao(Class clazz) {
        Dao dao = null;
        try {
            String key = clazz.getSimpleName();
            if (mDao.containsKey(key)) {
                dao = mDao.get(key);
            }
            if (dao == null) {
                // On a cache miss, asks the base helper for the Dao and stores it; if that throws
                // SQLException, the method returns null.
                dao = super.getDao(clazz);
                mDao.put(key, dao);
            }
        } catch (SQLException error) {
            error.printStackTrace();
        }
        return dao;
    }

    @Override
    public void close() {
        super.close();
        for (String key : mDao.keySet()) {
            Dao dao = mDao.get(key);
        }
    }

    public void cleanData(){
        // 全表删除
        for (Class cls : mModelClasses) {
            try {
                Dao dao = getDao(cls); 
                // Deletes all rows but keeps the table; an SQLException for one class is printed
                // and the loop moves on to the next class.
                dao.deleteBuilder().delete();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }
}
