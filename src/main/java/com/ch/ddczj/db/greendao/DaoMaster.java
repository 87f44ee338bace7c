/*
 * Declares the database schema, version 3, for three entity tables: music, user info and search
 * history. The static create and drop helpers run each DAO's table statement in turn. The open
 * helpers use them when the database is first made and when the stored version differs from the
 * schema version. The constructor registers every DAO class so that sessions can be built from the
 * resulting config map. newDevSession wires these pieces together for the development helper.
 */
package com.ch.ddczj.db.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 3): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to every open helper below, so a database stored with any other version is sent
     * through onUpgrade when it is opened.
     */
    public static final int SCHEMA_VERSION = 3;

    /**
     * Creates underlying database table using DAOs.
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // onCreate passes false here, so these create statements expect the tables to be absent
        // and fail on a table that already exists.
        MusicDao.createTable(db, ifNotExists);
        UserInfoDao.createTable(db, ifNotExists);
        SearchHistoryDao.createTable(db, ifNotExists);
    }

    /**
     * Drops underlying database table using DAOs.
     */
    public static void dropAllTables(Database db, boolean ifExists) {
        MusicDao.dropTable(db, ifExists);
        UserInfoDao.dropTable(db, ifExists);
        SearchHistoryDao.dropTable(db, ifExists);
    }

    /**
     * Supplies only creation; each subclass must decide how onUpgrade treats existing data.
     */
    public static abstract class SchemaOpenHelper extends DatabaseOpenHelper {
        public SchemaOpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public SchemaOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, false);
        }
    }

    /** WARNING: Drops all tables on upgrade! */
    public static class DevOpenHelper extends SchemaOpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // All stored music, user info and search history is lost. The tables come back empty
            // through onCreate(db).
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    /**
     * Opens a writable database through DevOpenHelper, so a version mismatch wipes all three
     * tables before the session is returned with the default Session identity scope.
     */
    public static DaoSession newDevSession(Context context, String name) {
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    /**
     * Each registered class gets an entry in daoConfigMap; DaoSession looks up these exact three
     * classes, and a missing entry would make its get return null before clone.
     */
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(MusicDao.class);
        registerDaoClass(UserInfoDao.class);
        registerDaoClass(SearchHistoryDao.class);
    }

    @Override
    public DaoSession newSession() {
        // Session scope caches loaded entities per session, so the same row loaded twice yields
        // the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

}
