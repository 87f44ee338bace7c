/*
 * Maps Music objects to rows of the MUSIC table and back for greenDAO. Column position is the
 * contract shared by every method: the Properties ordinals, the CREATE TABLE column order, the
 * 1-based bind slots and the 0-based cursor offsets all describe the same twelve columns. Adding
 * or reordering a field therefore means changing all four together. Writes go through bindValues
 * and reads through readKey and readEntity. The key is the primitive mid, and the row id of an
 * insert is written back into it.
 */
package com.ch.ddczj.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ch.ddczj.module.audio.bean.Music;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "MUSIC" (Music.playing is not stored).
 */
public class MusicDao extends AbstractDao<Music, Long> {

    public static final String TABLENAME = "MUSIC";

    /**
     * Properties of entity Music.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal is the column's position in the table and the cursor offset readEntity
         * uses; mid is the only property flagged as primary key.
         */
        public final static Property mid = new Property(0, long.class, "mid", true, "MID");
        public final static Property tid = new Property(1, int.class, "tid", false, "TID");
        public final static Property typename = new Property(2, String.class, "typename", false, "TYPENAME");
        public final static Property title = new Property(3, String.class, "title", false, "TITLE");
        public final static Property singer = new Property(4, String.class, "singer", false, "SINGER");
        public final static Property des = new Property(5, String.class, "des", false, "DES");
        public final static Property pic = new Property(6, String.class, "pic", false, "PIC");
        public final static Property file = new Property(7, String.class, "file", false, "FILE");
        public final static Property hot = new Property(8, int.class, "hot", false, "HOT");
        public final static Property times = new Property(9, int.class, "times", false, "TIMES");
        public final static Property favor = new Property(10, int.class, "favor", false, "FAVOR");
        public final static Property local = new Property(11, String.class, "local", false, "LOCAL");
    }

    public MusicDao(DaoConfig config) {
        super(config);
    }

    public MusicDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"MUSIC\" (" + //
                "\"MID\" INTEGER PRIMARY KEY NOT NULL ," + // 0: mid
                "\"TID\" INTEGER NOT NULL ," + // 1: tid
                "\"TYPENAME\" TEXT," + // 2: typename
                "\"TITLE\" TEXT," + // 3: title
                "\"SINGER\" TEXT," + // 4: singer
                "\"DES\" TEXT," + // 5: des
                "\"PIC\" TEXT," + // 6: pic
                "\"FILE\" TEXT," + // 7: file
                "\"HOT\" INTEGER NOT NULL ," + // 8: hot
                "\"TIMES\" INTEGER NOT NULL ," + // 9: times
                "\"FAVOR\" INTEGER NOT NULL ," + // 10: favor
                "\"LOCAL\" TEXT);"); // 11: local
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MUSIC\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Music entity) {
        // Statements are reused across rows, so clearing first stops a value bound for the
        // previous entity from staying in a slot this entity leaves unbound, such as a null title.
        stmt.clearBindings();
        // Bind slots are 1-based, one past the property ordinal: mid (ordinal 0) goes to slot 1,
        // title (ordinal 3) to slot 4, and local (ordinal 11) to slot 12.
        stmt.bindLong(1, entity.getMid());
        stmt.bindLong(2, entity.getTid());
        bindString(stmt, 3, entity.getTypename());
        bindString(stmt, 4, entity.getTitle());
        bindString(stmt, 5, entity.getSinger());
        bindString(stmt, 6, entity.getDes());
        bindString(stmt, 7, entity.getPic());
        bindString(stmt, 8, entity.getFile());
        stmt.bindLong(9, entity.getHot());
        stmt.bindLong(10, entity.getTimes());
        stmt.bindLong(11, entity.getFavor());
        bindString(stmt, 12, entity.getLocal());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Music entity) {
        // Same bindings as the DatabaseStatement overload, for callers holding a raw
        // SQLiteStatement; the two bodies must stay in step.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getMid());
        stmt.bindLong(2, entity.getTid());
        bindString(stmt, 3, entity.getTypename());
        bindString(stmt, 4, entity.getTitle());
        bindString(stmt, 5, entity.getSinger());
        bindString(stmt, 6, entity.getDes());
        bindString(stmt, 7, entity.getPic());
        bindString(stmt, 8, entity.getFile());
        stmt.bindLong(9, entity.getHot());
        stmt.bindLong(10, entity.getTimes());
        stmt.bindLong(11, entity.getFavor());
        bindString(stmt, 12, entity.getLocal());
    }

    private static void bindString(DatabaseStatement stmt, int index, String value) {
        // A null string is simply not bound; after clearBindings the slot stays NULL, which the
        // nullable TEXT columns accept.
        if (value != null) {
            stmt.bindString(index, value);
        }
    }

    private static void bindString(SQLiteStatement stmt, int index, String value) {
        if (value != null) {
            stmt.bindString(index, value);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row; MID is NOT NULL, so it is
        // read without a null check.
        return cursor.getLong(offset + 0);
    }

    @Override
    public Music readEntity(Cursor cursor, int offset) {
        // Text columns are checked with isNull so SQL NULL comes back as Java null; integer
        // columns are read directly, matching their NOT NULL schema.
        Music entity = new Music( //
                cursor.getLong(offset + 0), // mid
                cursor.getInt(offset + 1), // tid
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // typename
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // title
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // singer
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // des
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // pic
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // file
                cursor.getInt(offset + 8), // hot
                cursor.getInt(offset + 9), // times
                cursor.getInt(offset + 10), // favor
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11) // local
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Music entity, int offset) {
        // Refills an existing Music in place with the same column mapping as the constructor form,
        // instead of allocating a new object.
        entity.setMid(cursor.getLong(offset + 0));
        entity.setTid(cursor.getInt(offset + 1));
        entity.setTypename(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSinger(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDes(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPic(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setFile(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setHot(cursor.getInt(offset + 8));
        entity.setTimes(cursor.getInt(offset + 9));
        entity.setFavor(cursor.getInt(offset + 10));
        entity.setLocal(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
    }

    @Override
    protected final Long updateKeyAfterInsert(Music entity, long rowId) {
        // MID is an INTEGER PRIMARY KEY, which SQLite uses as the rowid, so rowId equals the mid
        // that was bound.
        entity.setMid(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Music entity) {
        // A null entity yields a null key rather than throwing; otherwise the primitive mid is
        // boxed.
        if (entity != null) {
            return entity.getMid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Music entity) {
        // mid is a primitive long and so always holds a value; this method throws for every entity
        // instead of answering.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
