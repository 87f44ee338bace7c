/*
 * Maps SearchHistory objects to the SEARCH_HISTORY table for greenDAO, with the same position
 * contract across Properties ordinals, CREATE TABLE order, 1-based bind slots and 0-based cursor
 * offsets. Unlike the other tables' primitive keys, sid is a nullable Long. An entity saved
 * without one gets its id from SQLite, and updateKeyAfterInsert copies that id back onto the
 * object.
 */
package com.ch.ddczj.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ch.ddczj.module.warehouse.bean.SearchHistory;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SEARCH_HISTORY" (sid is assigned on insert).
 */
public class SearchHistoryDao extends AbstractDao<SearchHistory, Long> {

    public static final String TABLENAME = "SEARCH_HISTORY";

    /**
     * Properties of entity SearchHistory.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Long rather than long, so an unsaved entry can carry no id at all.
         */
        public final static Property sid = new Property(0, Long.class, "sid", true, "SID");
        public final static Property name = new Property(1, String.class, "name", false, "NAME");
        public final static Property time = new Property(2, long.class, "time", false, "TIME");
    }

    public SearchHistoryDao(DaoConfig config) {
        super(config);
    }

    public SearchHistoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"SEARCH_HISTORY\" (" + //
                "\"SID\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: sid
                "\"NAME\" TEXT," + // 1: name
                "\"TIME\" INTEGER NOT NULL );"); // 2: time
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SEARCH_HISTORY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SearchHistory entity) {
        stmt.clearBindings();
        Long sid = entity.getSid();
        // Leaving slot 1 unbound when sid is null inserts NULL into the INTEGER PRIMARY KEY
        // column, which makes SQLite assign the id; an entry saved with a null sid after ids up to
        // 5 were used gets sid 6.
        if (sid != null) {
            stmt.bindLong(1, sid);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        // time is a primitive and is always bound, matching its NOT NULL column.
        stmt.bindLong(3, entity.getTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SearchHistory entity) {
        stmt.clearBindings();
        Long sid = entity.getSid();
        if (sid != null) {
            stmt.bindLong(1, sid);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        stmt.bindLong(3, entity.getTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // sid may read back as null, so the column is checked before getLong.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public SearchHistory readEntity(Cursor cursor, int offset) {
        SearchHistory entity = new SearchHistory( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // sid
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
                cursor.getLong(offset + 2) // time
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SearchHistory entity, int offset) {
        entity.setSid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTime(cursor.getLong(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(SearchHistory entity, long rowId) {
        // Copies the id SQLite chose onto the entity, so a later update or delete of the same
        // object targets the new row.
        entity.setSid(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SearchHistory entity) {
        if (entity != null) {
            return entity.getSid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SearchHistory entity) {
        // True only when sid is set, so an entity whose id is still null is reported as keyless.
        return entity.getSid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
