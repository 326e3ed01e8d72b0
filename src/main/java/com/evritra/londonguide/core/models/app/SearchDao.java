/*
 * Maps Search objects to rows of the two-column SEARCH table for greenDAO: an autoincremented _id
 * and the SEARCH_TERM text. Entities go out through bindValues and come back through readEntity.
 * After an insert, the new row id is written into the entity. Column positions are shared by
 * Properties, createTable, the bind indexes and the cursor offsets, so all four must change
 * together.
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
 * DAO for table "SEARCH".
 */
public class SearchDao extends AbstractDao<Search, Long> {

    public static final String TABLENAME = "SEARCH";

    /**
     * Properties of entity Search.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Ordinal 1 pairs with bind index 2 and cursor offset + 1.
         */
        public final static Property SearchTerm = new Property(1, String.class, "searchTerm", false, "SEARCH_TERM");
    }


    public SearchDao(DaoConfig config) {
        super(config);
    }
    
    public SearchDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT keeps ids rising and never reuses one from a deleted row, so among rows
        // inserted without an explicit id, a larger id means a later insert.
        db.execSQL("CREATE TABLE " + constraint + "\"SEARCH\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SEARCH_TERM\" TEXT);"); // 1: searchTerm
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SEARCH\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Search entity) {
        // Clearing resets both parameters to NULL, so a null term is stored as NULL and not as the
        // value from the previous binding.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A Search built from only a term has a null id, so _id stays unbound and SQLite assigns
        // one.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String searchTerm = entity.getSearchTerm();
        if (searchTerm != null) {
            stmt.bindString(2, searchTerm);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Search entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String searchTerm = entity.getSearchTerm();
        if (searchTerm != null) {
            stmt.bindString(2, searchTerm);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null when _id is NULL, otherwise its long value.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Search readEntity(Cursor cursor, int offset) {
        // offset is this entity's first column in the row: with offset 3, id is read from column 3
        // and the term from column 4.
        Search entity = new Search( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // searchTerm
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Search entity, int offset) {
        // Refills an existing Search in place from the row, id included.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSearchTerm(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(Search entity, long rowId) {
        // Without this step a freshly inserted Search would keep a null id.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Search entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(Search entity) {
        // greenDAO's save updates the row when this is true and inserts a new one otherwise.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
