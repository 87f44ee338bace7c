/*
 * Maps UserInfo objects to the USER_INFO table for greenDAO. Seventeen columns share one position
 * contract: the Properties ordinal, the CREATE TABLE order, the bind slot (ordinal plus one) and
 * the cursor offset (ordinal) all refer to the same field. For example, roletype is ordinal 16,
 * bind slot 17 and cursor offset plus 16. The key is the primitive uid, written back after insert.
 * The boolean isLogin is the only converted field: it is stored as 1 or 0 and read back by
 * comparing with zero.
 */
package com.ch.ddczj.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ch.ddczj.module.mine.bean.UserInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "USER_INFO" (one row: the current user).
 */
public class UserInfoDao extends AbstractDao<UserInfo, Long> {

    public static final String TABLENAME = "USER_INFO";

    /**
     * Properties of entity UserInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only uid is flagged as primary key; its ordinal 0 also makes it the first value bound
         * and the first column read.
         */
        public final static Property uid = new Property(0, long.class, "uid", true, "UID");
        public final static Property mobile = new Property(1, String.class, "mobile", false, "MOBILE");
        public final static Property nickname = new Property(2, String.class, "nickname", false, "NICKNAME");
        public final static Property name = new Property(3, String.class, "name", false, "NAME");
        public final static Property headpic = new Property(4, String.class, "headpic", false, "HEADPIC");
        public final static Property unread = new Property(5, int.class, "unread", false, "UNREAD");
        /**
         * The Java property is isLogin while the column is IS_LOGIN; queries built from this
         * Property use the column name, so the two need not match.
         */
        public final static Property isLogin = new Property(6, boolean.class, "isLogin", false, "IS_LOGIN");
        public final static Property logintoken = new Property(7, String.class, "logintoken", false, "LOGINTOKEN");
        public final static Property lastlogintime = new Property(8, String.class, "lastlogintime", false, "LASTLOGINTIME");
        public final static Property type = new Property(9, int.class, "type", false, "TYPE");
        public final static Property easemobpwd = new Property(10, String.class, "easemobpwd", false, "EASEMOBPWD");
        public final static Property createtime = new Property(11, String.class, "createtime", false, "CREATETIME");
        public final static Property modifytime = new Property(12, String.class, "modifytime", false, "MODIFYTIME");
        public final static Property score = new Property(13, int.class, "score", false, "SCORE");
        public final static Property invitenum = new Property(14, int.class, "invitenum", false, "INVITENUM");
        public final static Property couponnum = new Property(15, int.class, "couponnum", false, "COUPONNUM");
        public final static Property roletype = new Property(16, int.class, "roletype", false, "ROLETYPE");
    }

    public UserInfoDao(DaoConfig config) {
        super(config);
    }

    public UserInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Strings map to nullable TEXT, while every int, the long uid and the boolean are NOT NULL
        // INTEGER columns, matching that bindValues always binds them.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_INFO\" (" + //
                "\"UID\" INTEGER PRIMARY KEY NOT NULL ," + // 0: uid
                "\"MOBILE\" TEXT," + // 1: mobile
                "\"NICKNAME\" TEXT," + // 2: nickname
                "\"NAME\" TEXT," + // 3: name
                "\"HEADPIC\" TEXT," + // 4: headpic
                "\"UNREAD\" INTEGER NOT NULL ," + // 5: unread
                "\"IS_LOGIN\" INTEGER NOT NULL ," + // 6: isLogin
                "\"LOGINTOKEN\" TEXT," + // 7: logintoken
                "\"LASTLOGINTIME\" TEXT," + // 8: lastlogintime
                "\"TYPE\" INTEGER NOT NULL ," + // 9: type
                "\"EASEMOBPWD\" TEXT," + // 10: easemobpwd
                "\"CREATETIME\" TEXT," + // 11: createtime
                "\"MODIFYTIME\" TEXT," + // 12: modifytime
                "\"SCORE\" INTEGER NOT NULL ," + // 13: score
                "\"INVITENUM\" INTEGER NOT NULL ," + // 14: invitenum
                "\"COUPONNUM\" INTEGER NOT NULL ," + // 15: couponnum
                "\"ROLETYPE\" INTEGER NOT NULL );"); // 16: roletype
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserInfo entity) {
        // Clearing matters because the statement is reused: a null mobile on this entity would
        // otherwise leave the previous entity's mobile bound in slot 2.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getUid());
        bindString(stmt, 2, entity.getMobile());
        bindString(stmt, 3, entity.getNickname());
        bindString(stmt, 4, entity.getName());
        bindString(stmt, 5, entity.getHeadpic());
        stmt.bindLong(6, entity.getUnread());
        // SQLite has no boolean type, so true is stored as 1 and false as 0 in the INTEGER column.
        stmt.bindLong(7, entity.getIsLogin() ? 1L : 0L);
        bindString(stmt, 8, entity.getLogintoken());
        bindString(stmt, 9, entity.getLastlogintime());
        stmt.bindLong(10, entity.getType());
        bindString(stmt, 11, entity.getEasemobpwd());
        bindString(stmt, 12, entity.getCreatetime());
        bindString(stmt, 13, entity.getModifytime());
        stmt.bindLong(14, entity.getScore());
        stmt.bindLong(15, entity.getInvitenum());
        stmt.bindLong(16, entity.getCouponnum());
        // Slot 17 is the last parameter; a new column needs matching positions in both bindValues
        // overloads, the table SQL, Properties and both readEntity methods.
        stmt.bindLong(17, entity.getRoletype());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserInfo entity) {
        // Mirrors the DatabaseStatement overload line for line, for callers holding a raw
        // SQLiteStatement.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getUid());
        bindString(stmt, 2, entity.getMobile());
        bindString(stmt, 3, entity.getNickname());
        bindString(stmt, 4, entity.getName());
        bindString(stmt, 5, entity.getHeadpic());
        stmt.bindLong(6, entity.getUnread());
        stmt.bindLong(7, entity.getIsLogin() ? 1L : 0L);
        bindString(stmt, 8, entity.getLogintoken());
        bindString(stmt, 9, entity.getLastlogintime());
        stmt.bindLong(10, entity.getType());
        bindString(stmt, 11, entity.getEasemobpwd());
        bindString(stmt, 12, entity.getCreatetime());
        bindString(stmt, 13, entity.getModifytime());
        stmt.bindLong(14, entity.getScore());
        stmt.bindLong(15, entity.getInvitenum());
        stmt.bindLong(16, entity.getCouponnum());
        stmt.bindLong(17, entity.getRoletype());
    }

    private static void bindString(DatabaseStatement stmt, int index, String value) {
        // A null string leaves its slot unbound, and after clearBindings an unbound slot inserts
        // NULL into the nullable TEXT column.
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
        // uid is NOT NULL, so it is read without an isNull check; offset shifts every read to
        // where this entity's columns start in the row.
        return cursor.getLong(offset + 0);
    }

    @Override
    public UserInfo readEntity(Cursor cursor, int offset) {
        // Text columns go through isNull so SQL NULL becomes Java null; isLogin is read as a short
        // and compared with zero, so any nonzero stored value yields true.
        UserInfo entity = new UserInfo( //
                cursor.getLong(offset + 0), // uid
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // mobile
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // nickname
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // name
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // headpic
                cursor.getInt(offset + 5), // unread
                cursor.getShort(offset + 6) != 0, // isLogin
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // logintoken
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // lastlogintime
                cursor.getInt(offset + 9), // type
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // easemobpwd
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // createtime
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // modifytime
                cursor.getInt(offset + 13), // score
                cursor.getInt(offset + 14), // invitenum
                cursor.getInt(offset + 15), // couponnum
                cursor.getInt(offset + 16) // roletype
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, UserInfo entity, int offset) {
        // Refills an existing UserInfo in place with the same column positions as the constructor
        // form above.
        entity.setUid(cursor.getLong(offset + 0));
        entity.setMobile(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setNickname(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setHeadpic(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUnread(cursor.getInt(offset + 5));
        // Nonzero reads as true: 1 gives true, 0 gives false, and a stored 2 would also give true.
        entity.setIsLogin(cursor.getShort(offset + 6) != 0);
        entity.setLogintoken(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setLastlogintime(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setType(cursor.getInt(offset + 9));
        entity.setEasemobpwd(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setCreatetime(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setModifytime(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setScore(cursor.getInt(offset + 13));
        entity.setInvitenum(cursor.getInt(offset + 14));
        entity.setCouponnum(cursor.getInt(offset + 15));
        entity.setRoletype(cursor.getInt(offset + 16));
    }

    @Override
    protected final Long updateKeyAfterInsert(UserInfo entity, long rowId) {
        // UID is an INTEGER PRIMARY KEY and so the table's rowid; the insert's rowId equals the
        // uid that was bound, and writing it back keeps object and row consistent.
        entity.setUid(rowId);
        return rowId;
    }

    @Override
    public Long getKey(UserInfo entity) {
        // A null entity gives a null key rather than an exception; otherwise the primitive uid is
        // boxed.
        if (entity != null) {
            return entity.getUid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserInfo entity) {
        // uid is a primitive long and always has a value; this throws for every entity instead of
        // answering.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
