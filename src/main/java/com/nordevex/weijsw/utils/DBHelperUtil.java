/*
 * Opens the SQLite database cg-soft.db through ORMLite and manages the tables for the entity
 * classes listed in mModelClasses. onCreate creates a table for each of them. onUpgrade drops
 * every one of them and then calls onCreate, so any change of DB_VERSION wipes all stored rows.
 * getDao caches one DAO per class, and cleanDate uses those DAOs to empty every table while
 * keeping the tables.
 */
package com.nordevex.weijsw.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.nordevex.weijsw.model.entity.AcceptMessageCount;
import com.nordevex.weijsw.model.entity.Notices;

import java.sql.SQLException;
import java.util.HashMap;

/**
 * @description: DBHelperUtil,自定义SQLiteOpenHelper实现数据库的创建、打开、管理和访问
 *         管理AcceptMessageCount.class, Notices.Notice.class
 */
public class DBHelperUtil extends OrmLiteSqliteOpenHelper {

    private static final String DB_NAME = "cg-soft.db";// 数据库名称
    /**
     * 数据库版本号，变化时触发onUpgrade
     */
    private static final int DB_VERSION = 4;
    private static DBHelperUtil mDBHelperUtil;
    /**
     * Create, drop and clean all loop over this array in its order, so an entity must be listed
     * here to get a table at all.
     */
    private static final Class<?>[] mModelClasses = new Class<?>[]{ // 管理AcceptMessageCount.class, Notices.Notice.class
            AcceptMessageCount.class, Notices.Notice.class
    };
    /**
     * 存放DAO的HashMap
     */
    private HashMap<String, Dao> mDao = new HashMap<>();

    /**
     * 私有构造方法，传入上下文对象、数据库名称、游标工厂(null)和数据库版本
     *
     * @param context 上下文对象
     */
    private DBHelperUtil(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    /**
     * 单一实例-懒汉模式 双重校验实现
     *
     * @param context 上下文对象
     */
    public static DBHelperUtil getDBHelperUtil(Context context) {
        // The Context from the first call builds the helper; contexts passed on later calls are
        // ignored.
        if (mDBHelperUtil == null) {
            synchronized (DBHelperUtil.class) {
                if (mDBHelperUtil == null) {
                    mDBHelperUtil = new DBHelperUtil(context);
                }
            }
        }
        return mDBHelperUtil;
    }

    /**
     * 重写onCreat的方法，当第一次生成数据库时才会被调用
     * 当调用getWritableDatabase()或者getReadableDatabase()方法时，则创建一个数据库。
     *
     * @param database        数据库
     * @param connectionSource 连接资源
     */
    @Override
    public void onCreate(SQLiteDatabase database,
                         ConnectionSource connectionSource) {
        try {
            for (Class<?> mClazz : mModelClasses) {
                // Skips a table that already exists instead of failing on it.
                TableUtils.createTableIfNotExists(connectionSource, mClazz);
            }
            // 如果表已存在，则不再创建表
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 当数据库版本号（version）发生变化时，将触发onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)方法。
     *
     * @param database        数据库
     * @param connectionSource 连接资源
     * @param oldVersion      旧版本号
     * @param newVersion      新版本号
     */
    @Override
    public void onUpgrade(SQLiteDatabase database,
                          ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            for (Class<?> mClazz : mModelClasses) {
                // With ignoreErrors true, a table that is already missing does not throw.
                TableUtils.dropTable(connectionSource, mClazz, true);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // Runs even if a drop failed, so the tables are rebuilt empty from the current entity
        // classes.
        onCreate(database, connectionSource);
    }

    @Override
    public synchronized Dao getDao(Class clazz) {
        Dao dao = null;
        try {
            // The key is the simple name, so Notices.Notice is cached under "Notice".
            String className = clazz.getSimpleName();
            if (mDao.containsKey(className)) {
                dao = mDao.get(className);
            }
            // Also covers a key that is present but maps to null; on SQLException the method
            // returns null.
            if (dao == null) {
                dao = super.getDao(clazz);
                mDao.put(className, dao);
            }
        } catch (SQLException e) {
            e.printStackTrace();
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

    /**
     * 清除表中数据
     */
    public void cleanDate() {
        for (Class<?> mClazz : mModelClasses) {
            try {
                DeleteBuilder deleteBuilder = getDao(mClazz).deleteBuilder();
                // With no where clause, the builder deletes every row of the table. Each class has
                // its own try, so a failure on one table does not stop the others.
                deleteBuilder.delete();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }
}
