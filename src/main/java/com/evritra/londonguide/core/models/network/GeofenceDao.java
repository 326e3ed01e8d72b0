/*
 * Maps Geofence objects to the GEOFENCE SQLite table through greenDAO. The static methods create
 * and drop the table, the bindValues pair writes fields into statement slots 1 to 4, and the
 * readEntity pair rebuilds objects from cursor columns. The table has no index, and every field
 * may be NULL. All members share one column order, so a field change means editing the schema,
 * both binders and both readers at the same index.
 */
package com.evritra.londonguide.core.models.network;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.evritra.londonguide.core.models.app.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "GEOFENCE".
 */
public class GeofenceDao extends AbstractDao<Geofence, Long> {

    public static final String TABLENAME = "GEOFENCE";

    /**
     * Properties of entity Geofence.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * MakePublic, AndroidMinimumTestVersion and Theme are the columns that migrations 5, 6 and 8 add to older tables.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * SQLite has no boolean type, so createTable declares this column as INTEGER, and the
         * binders and readers convert the value in each direction.
         */
        public final static Property MakePublic = new Property(1, Boolean.class, "makePublic", false, "MAKE_PUBLIC");
        public final static Property AndroidMinimumTestVersion = new Property(2, Integer.class, "androidMinimumTestVersion", false, "ANDROID_MINIMUM_TEST_VERSION");
        public final static Property Theme = new Property(3, String.class, "theme", false, "THEME");
    }


    public GeofenceDao(DaoConfig config) {
        super(config);
    }
    
    public GeofenceDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With true, IF NOT EXISTS makes a second call a no-op; with false, calling it on an
        // existing table makes execSQL fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"GEOFENCE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"MAKE_PUBLIC\" INTEGER," + // 1: makePublic
                "\"ANDROID_MINIMUM_TEST_VERSION\" INTEGER," + // 2: androidMinimumTestVersion
                "\"THEME\" TEXT);"); // 3: theme
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, a missing table makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GEOFENCE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Geofence entity) {
        // greenDAO reuses the statement, so clearing it first means any field left null below
        // binds as NULL rather than the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Boolean makePublic = entity.getMakePublic();
        if (makePublic != null) {
            // true is stored as 1 and false as 0; a null Boolean is left unbound and so stays
            // NULL.
            stmt.bindLong(2, makePublic ? 1L: 0L);
        }
 
        Integer androidMinimumTestVersion = entity.getAndroidMinimumTestVersion();
        if (androidMinimumTestVersion != null) {
            // The Integer widens to long for binding. Reading it back with getInt fits, because
            // only int values are written here.
            stmt.bindLong(3, androidMinimumTestVersion);
        }
 
        String theme = entity.getTheme();
        if (theme != null) {
            stmt.bindString(4, theme);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Geofence entity) {
        // Uses the same positions and conversions as the DatabaseStatement overload; the two must
        // stay identical.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Boolean makePublic = entity.getMakePublic();
        if (makePublic != null) {
            stmt.bindLong(2, makePublic ? 1L: 0L);
        }
 
        Integer androidMinimumTestVersion = entity.getAndroidMinimumTestVersion();
        if (androidMinimumTestVersion != null) {
            stmt.bindLong(3, androidMinimumTestVersion);
        }
 
        String theme = entity.getTheme();
        if (theme != null) {
            stmt.bindString(4, theme);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Geofence readEntity(Cursor cursor, int offset) {
        // Any non-zero MAKE_PUBLIC reads as true: for example, 1 or 2 give true and 0 gives false.
        // A NULL column gives null rather than false.
        Geofence entity = new Geofence( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getShort(offset + 1) != 0, // makePublic
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // androidMinimumTestVersion
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // theme
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Geofence entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // Applies the same non-zero test as the constructor path when greenDAO refreshes an
        // existing object in place.
        entity.setMakePublic(cursor.isNull(offset + 1) ? null : cursor.getShort(offset + 1) != 0);
        entity.setAndroidMinimumTestVersion(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setTheme(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(Geofence entity, long rowId) {
        // Stores the AUTOINCREMENT row id in the entity after insert, so later updates and deletes
        // reach that row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Geofence entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(Geofence entity) {
        // A null id means the object was never inserted. Unlike getKey, this method does not
        // accept a null entity.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
