/*
 * Maps SearchQuery objects to rows of the SEARCH_QUERY table for greenDAO, with the columns _id,
 * SEARCH_QUERY and NUMBER_OF_TIMES_SEARCHED_FOR. bindValues copies an entity's non-null fields
 * into statement parameters. readEntity creates or refills an entity from a cursor row, and
 * updateKeyAfterInsert writes the generated id back. Every method addresses columns by position,
 * so the Property ordinals, the createTable order, the bind indexes and the cursor offsets must
 * change together.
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
 * DAO for table "SEARCH_QUERY".
 */
public class SearchQueryDao extends AbstractDao<SearchQuery, Long> {

    public static final String TABLENAME = "SEARCH_QUERY";

    /**
     * Properties of entity SearchQuery.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Ordinal 1 maps to bind index 2 and cursor offset + 1; this column has the same name as
         * its table.
         */
        public final static Property SearchQuery = new Property(1, String.class, "searchQuery", false, "SEARCH_QUERY");
        /**
         * Ordinal 2 maps to bind index 3 and cursor offset + 2.
         */
        public final static Property NumberOfTimesSearchedFor = new Property(2, Integer.class, "numberOfTimesSearchedFor", false, "NUMBER_OF_TIMES_SEARCHED_FOR");
    }


    public SearchQueryDao(DaoConfig config) {
        super(config);
    }
    
    public SearchQueryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, IF NOT EXISTS is added, so a repeated call on an existing table
        // does nothing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT makes SQLite assign ids that are never reused after a delete.
        db.execSQL("CREATE TABLE " + constraint + "\"SEARCH_QUERY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SEARCH_QUERY\" TEXT," + // 1: searchQuery
                "\"NUMBER_OF_TIMES_SEARCHED_FOR\" INTEGER);"); // 2: numberOfTimesSearchedFor
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SEARCH_QUERY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SearchQuery entity) {
        // Resets all parameters to NULL first, so a null field is stored as NULL and not as an
        // earlier entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id is left unbound, so SQLite assigns the next row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String searchQuery = entity.getSearchQuery();
        if (searchQuery != null) {
            stmt.bindString(2, searchQuery);
        }
 
        Integer numberOfTimesSearchedFor = entity.getNumberOfTimesSearchedFor();
        if (numberOfTimesSearchedFor != null) {
            // The Integer count is widened to long for binding; a null count stays NULL.
            stmt.bindLong(3, numberOfTimesSearchedFor);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SearchQuery entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String searchQuery = entity.getSearchQuery();
        if (searchQuery != null) {
            stmt.bindString(2, searchQuery);
        }
 
        Integer numberOfTimesSearchedFor = entity.getNumberOfTimesSearchedFor();
        if (numberOfTimesSearchedFor != null) {
            stmt.bindLong(3, numberOfTimesSearchedFor);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key at offset + 0, or returns null when that column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SearchQuery readEntity(Cursor cursor, int offset) {
        // With offset 2, id is read from column 2, the query from column 3 and the count from
        // column 4; a NULL count gives null rather than 0.
        SearchQuery entity = new SearchQuery( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // searchQuery
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2) // numberOfTimesSearchedFor
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SearchQuery entity, int offset) {
        // Refills an existing object in place, overwriting its id as well.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSearchQuery(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setNumberOfTimesSearchedFor(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(SearchQuery entity, long rowId) {
        // Writes the row id that SQLite chose back into the entity so later updates can find the
        // row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(SearchQuery entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(SearchQuery entity) {
        // greenDAO's save updates the row when this is true and inserts a new one otherwise.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
