/*
 * Maps Collection objects to the two-column COLLECTION table for greenDAO: an autoincremented _id
 * and a TAG_CODE text. bindValues writes the entity's non-null fields as parameters. readEntity
 * builds or refills an entity from a cursor row through Collection's (id, tagCode) constructor and
 * setters. The row id from an insert is written back to the entity. The positions in Properties,
 * createTable, the bind indexes and the cursor offsets must stay aligned.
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
 * DAO for table "COLLECTION".
 */
public class CollectionDao extends AbstractDao<Collection, Long> {

    public static final String TABLENAME = "COLLECTION";

    /**
     * Properties of entity Collection.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Ordinal 1 pairs with bind index 2 and cursor offset + 1.
         */
        public final static Property TagCode = new Property(1, String.class, "tagCode", false, "TAG_CODE");
    }


    public CollectionDao(DaoConfig config) {
        super(config);
    }
    
    public CollectionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, IF NOT EXISTS is added, so running this against an existing table
        // does nothing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT gives each new row an id that is never reused, even after deletes.
        db.execSQL("CREATE TABLE " + constraint + "\"COLLECTION\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TAG_CODE\" TEXT);"); // 1: tagCode
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COLLECTION\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Collection entity) {
        // Resets both parameters to NULL, so a null tagCode is stored as NULL rather than the
        // value from the previous bind.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id is left unbound, letting SQLite assign the next row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String tagCode = entity.getTagCode();
        if (tagCode != null) {
            stmt.bindString(2, tagCode);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Collection entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String tagCode = entity.getTagCode();
        if (tagCode != null) {
            stmt.bindString(2, tagCode);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null for a NULL _id, otherwise its long value.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Collection readEntity(Cursor cursor, int offset) {
        // With offset 4, id is read from column 4 and tagCode from column 5; NULL columns become
        // null fields.
        Collection entity = new Collection( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // tagCode
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Collection entity, int offset) {
        // Refills an existing Collection in place, id included.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTagCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(Collection entity, long rowId) {
        // Without this step a freshly inserted Collection would keep a null id.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Collection entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(Collection entity) {
        // greenDAO's save updates the row when this is true and inserts a new one otherwise.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
