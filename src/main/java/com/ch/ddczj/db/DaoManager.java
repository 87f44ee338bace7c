/*
 * Holds one lazily opened greenDAO session over the app's database file and hands out typed DAOs
 * from it; every getDao call goes through getDaoSession, so the first DAO request opens the
 * database.
 */
package com.ch.ddczj.db;

import com.ch.ddczj.ThisApp;
import com.ch.ddczj.db.greendao.DaoMaster;
import com.ch.ddczj.db.greendao.DaoSession;

import org.greenrobot.greendao.AbstractDao;

/**
 * 数据库入口: 全局唯一的DaoSession(数据库文件ddczj.db)
 */
public class DaoManager {

    private static final String DB_NAME = "ddczj.db";

    private static final DaoManager instance = new DaoManager();

    private DaoSession daoSession;

    private DaoManager() {
    }

    public static DaoManager getInstance() {
        return instance;
    }

    /**
     * 首次调用时打开(或创建)数据库
     */
    public synchronized DaoSession getDaoSession() {
        // The check runs under the method's lock, so concurrent first callers share one session
        // instead of each opening the file.
        if (daoSession == null) {
            daoSession = DaoMaster.newDevSession(ThisApp.getInstance(), DB_NAME);
        }
        return daoSession;
    }

    /**
     * 实体类对应的Dao
     */
    @SuppressWarnings("unchecked")
    public <T> AbstractDao<T, ?> getDao(Class<T> entityClass) {
        return (AbstractDao<T, ?>) getDaoSession().getDao(entityClass);
    }
}
