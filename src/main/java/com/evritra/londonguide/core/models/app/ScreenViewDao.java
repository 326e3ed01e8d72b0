/*
 * Maps ScreenView objects to rows of the SCREEN_VIEW table for greenDAO, with the columns _id,
 * SCREEN_NAME and NUMBER_OF_VIEWS. bindValues writes an entity's non-null fields into statement
 * parameters. readEntity builds a new entity from a cursor row or refills an existing one. The
 * Property ordinals, the CREATE TABLE column order, the bind indexes and the cursor offsets must
 * stay aligned, because each method addresses columns by position.
 */
package com.evritra.londonguide.core.models.app;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "SCREEN_VIEW".
 */
public class ScreenViewDao extends AbstractDao<ScreenView, Long> {

    public static final String TABLENAME = "SCREEN_VIEW";

    /**
     * Properties of entity ScreenView.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * ScreenViewCountCopyMigration reads and writes SCREEN_NAME and NUMBER_OF_VIEWS by name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Ordinal 1 matches bind index 2 and cursor offset + 1; NumberOfViews follows at ordinal
         * 2, bind index 3.
         */
        public final static Property ScreenName = new Property(1, String.class, "screenName", false, "SCREEN_NAME");
        public final static Property NumberOfViews = new Property(2, Integer.class, "numberOfViews", false, "NUMBER_OF_VIEWS");
    }


    public ScreenViewDao(DaoConfig config) {
        super(config);
    }
    
    public ScreenViewDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, IF NOT EXISTS is added, so creating the table again does nothing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"SCREEN_VIEW\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SCREEN_NAME\" TEXT," + // 1: screenName
                "\"NUMBER_OF_VIEWS\" INTEGER);"); // 2: numberOfViews
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false the drop fails when the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SCREEN_VIEW\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ScreenView entity) {
        // Resets every parameter to NULL first, so fields left null here do not inherit values
        // from an earlier bind.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String screenName = entity.getScreenName();
        if (screenName != null) {
            stmt.bindString(2, screenName);
        }
 
        Integer numberOfViews = entity.getNumberOfViews();
        if (numberOfViews != null) {
            // The Integer is widened to long for binding and stored as an INTEGER.
            stmt.bindLong(3, numberOfViews);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ScreenView entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String screenName = entity.getScreenName();
        if (screenName != null) {
            stmt.bindString(2, screenName);
        }
 
        Integer numberOfViews = entity.getNumberOfViews();
        if (numberOfViews != null) {
            stmt.bindLong(3, numberOfViews);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key at offset + 0 and returns null for a NULL _id.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ScreenView readEntity(Cursor cursor, int offset) {
        // With offset 0, id comes from column 0, the screen name from column 1 and the count from
        // column 2; a NULL count yields null, not 0.
        ScreenView entity = new ScreenView( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // screenName
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2) // numberOfViews
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ScreenView entity, int offset) {
        // Overwrites all three fields of an existing object, the id included.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setScreenName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setNumberOfViews(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(ScreenView entity, long rowId) {
        // Stores the row id that SQLite assigned on insert back into the entity.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ScreenView entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(ScreenView entity) {
        // greenDAO's save updates the row when this is true and inserts a new one otherwise.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
