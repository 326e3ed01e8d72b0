/*
 * greenDAO data-access object that maps AppVersion to the APP_VERSION table's four columns in a
 * fixed order: _id, VERSION, MANDATORY, MESSAGE. Statements bind positions 1 to 4, cursor reads
 * use offsets n + 0 to n + 3, and Properties uses ordinals 0 to 3. All three must keep that same
 * column order. After an insert, the new row id is written back into the entity.
 */
package com.evritra.londonguide.core.models.app;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class AppVersionDao extends AbstractDao<AppVersion, Long>
{
    public static final String TABLENAME = "APP_VERSION";
    
    public AppVersionDao(final DaoConfig config) {
        super(config);
    }
    
    public AppVersionDao(final DaoConfig config, final DaoSession daoSession) {
        super(config, daoSession);
    }
    
    /**
     * With b true, IF NOT EXISTS lets the call run against an existing table without error. In
     * SQLite an "INTEGER PRIMARY KEY" column aliases the rowid, so an insert with a null _id gets
     * a new key.
     */
    public static void createTable(final Database db, final boolean b) {
        final StringBuilder sb = new StringBuilder();
        sb.append("CREATE TABLE ");
        String s;
        if (b) {
            s = "IF NOT EXISTS ";
        }
        else {
            s = "";
        }
        sb.append(s);
        sb.append("\"APP_VERSION\" (\"_id\" INTEGER PRIMARY KEY ,\"VERSION\" INTEGER NOT NULL ,\"MANDATORY\" INTEGER NOT NULL ,\"MESSAGE\" TEXT);");
        db.execSQL(sb.toString());
    }
    
    /**
     * With b true, IF EXISTS lets dropping a missing table succeed.
     */
    public static void dropTable(final Database db, final boolean b) {
        final StringBuilder sb = new StringBuilder();
        sb.append("DROP TABLE ");
        String s;
        if (b) {
            s = "IF EXISTS ";
        }
        else {
            s = "";
        }
        sb.append(s);
        sb.append("\"APP_VERSION\"");
        db.execSQL(sb.toString());
    }
    
    protected final void bindValues(final DatabaseStatement statement, final AppVersion e) {
        // Clearing old bindings matters for a reused statement: a null id or message must be left
        // unbound, so it goes in as NULL and not as the previous entity's value.
        statement.clearBindings();
        final Long id = e.getId();
        if (id != null) {
            statement.bindLong(1, (long)id);
        }
        statement.bindLong(2, e.getVersion());
        // MANDATORY stores the flag as 1 or 0, matching the nonzero test in readEntity.
        statement.bindLong(3, e.getMandatory() ? 1L : 0L);
        final String message = e.getMessage();
        if (message != null) {
            statement.bindString(4, message);
        }
    }
    
    /**
     * Same binding as the DatabaseStatement overload, for a raw SQLiteStatement.
     */
    protected final void bindValues(final SQLiteStatement sqLiteStatement, final AppVersion appVersion) {
        sqLiteStatement.clearBindings();
        final Long id = appVersion.getId();
        if (id != null) {
            sqLiteStatement.bindLong(1, (long)id);
        }
        sqLiteStatement.bindLong(2, appVersion.getVersion());
        sqLiteStatement.bindLong(3, appVersion.getMandatory() ? 1L : 0L);
        final String message = appVersion.getMessage();
        if (message != null) {
            sqLiteStatement.bindString(4, message);
        }
    }
    
    /**
     * Returns null for a null entity. Otherwise it returns the entity's id, which may itself be
     * null.
     */
    public Long getKey(final AppVersion appVersion) {
        if (appVersion != null) {
            return appVersion.getId();
        }
        return null;
    }
    
    /**
     * True only once the entity has an id, for example after insert has set it.
     */
    public boolean hasKey(final AppVersion appVersion) {
        return appVersion.getId() != null;
    }
    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public Long readKey(final Cursor cursor, final int n) {
        Long value = null;
        if (!cursor.isNull(n + 0)) {
            value = cursor.getLong(n + 0);
        }
        return value;
    }
    
    public AppVersion readEntity(final Cursor cursor, final int n) {
        final int n2 = n + 0;
        // n is the cursor index of the _id column. With n = 0, _id is read from column 0, VERSION
        // from 1, MANDATORY from 2 and MESSAGE from 3. Any nonzero MANDATORY value gives true.
        final AppVersion appVersion = new AppVersion(cursor.isNull(n2) ? null : cursor.getLong(n2), cursor.getLong(n + 1), cursor.getShort(n + 2) != 0, cursor.isNull(n + 3) ? null : cursor.getString(n + 3));
        return appVersion;
    }
    
    /**
     * Same column mapping as above, but it overwrites the fields of an existing entity instead of
     * building a new one.
     */
    public void readEntity(final Cursor cursor, final AppVersion appVersion, final int n) {
        final int n2 = n + 0;
        Long id;
        if (cursor.isNull(n2)) {
            id = null;
        }
        else {
            id = cursor.getLong(n2);
        }
        appVersion.setId(id);
        appVersion.setVersion(cursor.getLong(n + 1));
        boolean mandatory;
        if (cursor.getShort(n + 2) != 0) {
            mandatory = true;
        }
        else {
            mandatory = false;
        }
        appVersion.setMandatory(mandatory);
        int n3 = n + 3;
        String message;
        if (cursor.isNull(n3)) {
            message = null;
        }
        else {
            message = cursor.getString(n3);
        }
        appVersion.setMessage(message);
    }
    
    protected final Long updateKeyAfterInsert(final AppVersion appVersion, final long n) {
        // The row id from the insert becomes the entity's id, which is also returned as its key.
        appVersion.setId(n);
        return n;
    }
    
    /**
     * Column metadata for queries. The ordinals 0 to 3 match the cursor offsets above, and only Id
     * is marked as the primary key, on column "_id".
     */
    public static class Properties
    {
        public static final Property Id;
        public static final Property Mandatory;
        public static final Property Message;
        public static final Property Version;
        
        static {
            Id = new Property(0, (Class)Long.class, "id", true, "_id");
            Version = new Property(1, (Class)Long.TYPE, "version", false, "VERSION");
            Mandatory = new Property(2, (Class)Boolean.TYPE, "mandatory", false, "MANDATORY");
            Message = new Property(3, (Class)String.class, "message", false, "MESSAGE");
        }
    }
}
