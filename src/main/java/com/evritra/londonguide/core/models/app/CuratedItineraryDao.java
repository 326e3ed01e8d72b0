/*
 * Maps CuratedItinerary to the CURATED_ITINERARY table for greenDAO. It covers the table's SQL,
 * binding an entity into a statement, and reading a cursor row back. Column positions are shared
 * by the Properties ordinals, createTable, the bind indexes and the cursor offsets, so all of them
 * must change together. The bind indexes are the ordinal plus one, because SQL parameters start at
 * 1. The key is the autoincrement _id, which is copied into the entity after insert. pois and
 * numberOfPois have no column.
 */
package com.evritra.londonguide.core.models.app;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.Property;

/**
 * DAO for table "CURATED_ITINERARY".
*/
public class CuratedItineraryDao extends AbstractDao<CuratedItinerary, Long> {

    /**
     * The same table name is written out literally in createTable and dropTable.
     */
    public static final String TABLENAME = "CURATED_ITINERARY";

    /**
     * Properties of entity CuratedItinerary, for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key, stored in the column _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CuratedItineraryId = new Property(1, Long.class, "curatedItineraryId", false, "CURATED_ITINERARY_ID");
        public final static Property CreatedDate = new Property(2, Long.class, "createdDate", false, "CREATED_DATE");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
        public final static Property Description = new Property(4, String.class, "description", false, "DESCRIPTION");
        public final static Property PoisValues = new Property(5, String.class, "poisValues", false, "POIS_VALUES");
        public final static Property LastUpdated = new Property(6, Long.class, "lastUpdated", false, "LAST_UPDATED");
        /**
         * Stored as INTEGER 0 or 1 with NOT NULL, unlike the nullable columns above.
         */
        public final static Property Deleted = new Property(7, boolean.class, "deleted", false, "DELETED");
    }


    public CuratedItineraryDao(DaoConfig config) {
        super(config);
    }
    
    public CuratedItineraryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is left as it is instead of the CREATE failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CURATED_ITINERARY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CURATED_ITINERARY_ID\" INTEGER," + // 1: curatedItineraryId
                "\"CREATED_DATE\" INTEGER," + // 2: createdDate
                "\"NAME\" TEXT," + // 3: name
                "\"DESCRIPTION\" TEXT," + // 4: description
                "\"POIS_VALUES\" TEXT," + // 5: poisValues
                "\"LAST_UPDATED\" INTEGER," + // 6: lastUpdated
                "\"DELETED\" INTEGER NOT NULL );"); // 7: deleted
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table fails.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CURATED_ITINERARY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CuratedItinerary entity) {
        // Clearing first means each parameter left unbound below goes in as NULL, so a null field
        // never keeps a value bound for the previous entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves _id NULL, which lets SQLite assign the next autoincrement value.
            stmt.bindLong(1, id);
        }
 
        Long curatedItineraryId = entity.getCuratedItineraryId();
        if (curatedItineraryId != null) {
            stmt.bindLong(2, curatedItineraryId);
        }
 
        Long createdDate = entity.getCreatedDate();
        if (createdDate != null) {
            stmt.bindLong(3, createdDate);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(5, description);
        }
 
        String poisValues = entity.getPoisValues();
        if (poisValues != null) {
            stmt.bindString(6, poisValues);
        }
 
        Long lastUpdated = entity.getLastUpdated();
        if (lastUpdated != null) {
            stmt.bindLong(7, lastUpdated);
        }
        // deleted is always bound because its column is NOT NULL: true gives 1 and false gives 0.
        stmt.bindLong(8, entity.getDeleted() ? 1L: 0L);
    }

    /**
     * Does the same binding for a raw SQLiteStatement, so the two methods must stay identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CuratedItinerary entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long curatedItineraryId = entity.getCuratedItineraryId();
        if (curatedItineraryId != null) {
            stmt.bindLong(2, curatedItineraryId);
        }
 
        Long createdDate = entity.getCreatedDate();
        if (createdDate != null) {
            stmt.bindLong(3, createdDate);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(5, description);
        }
 
        String poisValues = entity.getPoisValues();
        if (poisValues != null) {
            stmt.bindString(6, poisValues);
        }
 
        Long lastUpdated = entity.getLastUpdated();
        if (lastUpdated != null) {
            stmt.bindLong(7, lastUpdated);
        }
        stmt.bindLong(8, entity.getDeleted() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column at offset; offset lets the row sit inside a wider, joined
        // cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CuratedItinerary readEntity(Cursor cursor, int offset) {
        // The arguments follow the constructor order, which matches the column order. A SQL NULL
        // becomes a Java null for each column except deleted.
        CuratedItinerary entity = new CuratedItinerary(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // curatedItineraryId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // createdDate
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // name
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // description
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // poisValues
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // lastUpdated
            cursor.getShort(offset + 7) != 0 // deleted
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CuratedItinerary entity, int offset) {
        // Refreshes an existing entity in place and overwrites all eight stored fields; pois and
        // numberOfPois keep their values.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCuratedItineraryId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setCreatedDate(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDescription(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPoisValues(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLastUpdated(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setDeleted(cursor.getShort(offset + 7) != 0);
     }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CuratedItinerary entity) {
        // A null entity has no key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(CuratedItinerary entity) {
        // An entity that has not been inserted yet has a null id.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(CuratedItinerary entity, long rowId) {
        // rowId is the id SQLite assigned on insert; writing it back lets a later update or delete
        // find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // True tells greenDAO the entity can be changed, which updateKeyAfterInsert and the
        // in-place readEntity depend on.
        return true;
    }
    
}
