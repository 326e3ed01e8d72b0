/*
 * Maps MultiItinerary objects to rows of the MULTI_ITINERARY SQLite table for greenDAO. bindValues
 * turns an entity into statement parameters, folding the nested day lists into one TEXT value
 * through NestedStringListConverter. readEntity turns a cursor row back into an entity, splitting
 * that text again with the same converter. The column order in createTable, the Property ordinals,
 * the bind indexes (one higher) and the cursor offsets all describe the same five columns and must
 * change together. After an insert, the generated row id is written back to the entity.
 */
package com.evritra.londonguide.core.models.app;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.converters.NestedStringListConverter;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "MULTI_ITINERARY".
 */
public class MultiItineraryDao extends AbstractDao<MultiItinerary, Long> {

    public static final String TABLENAME = "MULTI_ITINERARY";

    /**
     * Properties of entity MultiItinerary.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * PoiIds holds one list of POI ids a day, joined by NestedStringListConverter.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Description = new Property(2, String.class, "description", false, "DESCRIPTION");
        /**
         * Declared as String because the column holds the converted text, even though the entity
         * field is a List of Lists.
         */
        public final static Property PoiIds = new Property(3, String.class, "poiIds", false, "POI_IDS");
        public final static Property LastUpdated = new Property(4, Long.class, "lastUpdated", false, "LAST_UPDATED");
    }

    /**
     * One converter instance both writes POI_IDS and reads it back, so the two directions always
     * use the same format.
     */
    private final NestedStringListConverter nestedStringListConverter = new NestedStringListConverter();

    public MultiItineraryDao(DaoConfig config) {
        super(config);
    }
    
    public MultiItineraryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT makes SQLite hand out ids that are never reused, even after rows are
        // deleted.
        db.execSQL("CREATE TABLE " + constraint + "\"MULTI_ITINERARY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"DESCRIPTION\" TEXT," + // 2: description
                "\"POI_IDS\" TEXT," + // 3: poiIds
                "\"LAST_UPDATED\" INTEGER);"); // 4: lastUpdated
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MULTI_ITINERARY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MultiItinerary entity) {
        // Clearing first resets every parameter to NULL, so a null field on this entity does not
        // keep the value bound for an earlier entity on the same statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves _id unbound, which makes SQLite pick the next row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(3, description);
        }
 
        List<List<String>> poiIds = entity.getPoiIds();
        if (poiIds != null) {
            // Bind index 4 is column POI_IDS (ordinal 3); a null list stays NULL and is never
            // passed to the converter.
            stmt.bindString(4, nestedStringListConverter.listsToString(poiIds));
        }
 
        Long lastUpdated = entity.getLastUpdated();
        if (lastUpdated != null) {
            stmt.bindLong(5, lastUpdated);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MultiItinerary entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(3, description);
        }
 
        List<List<String>> poiIds = entity.getPoiIds();
        if (poiIds != null) {
            stmt.bindString(4, nestedStringListConverter.listsToString(poiIds));
        }
 
        Long lastUpdated = entity.getLastUpdated();
        if (lastUpdated != null) {
            stmt.bindLong(5, lastUpdated);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, so a query that places
        // other columns first still finds _id at offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public MultiItinerary readEntity(Cursor cursor, int offset) {
        // Arguments follow the entity constructor's order. With offset 5, name is read from column
        // 6 and POI_IDS from column 8. A NULL POI_IDS gives a null list and never reaches the
        // converter.
        MultiItinerary entity = new MultiItinerary( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // description
            cursor.isNull(offset + 3) ? null : nestedStringListConverter.stringToLists(cursor.getString(offset + 3)), // poiIds
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4) // lastUpdated
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MultiItinerary entity, int offset) {
        // Refills an existing object in place and leaves pois and numberOfPois as they were.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDescription(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPoiIds(cursor.isNull(offset + 3) ? null : nestedStringListConverter.stringToLists(cursor.getString(offset + 3)));
        entity.setLastUpdated(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(MultiItinerary entity, long rowId) {
        // Runs after an insert so the entity carries the row id that SQLite assigned.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(MultiItinerary entity) {
        // A null entity gives a null key here rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(MultiItinerary entity) {
        // greenDAO's save updates the row when this is true and inserts a new one otherwise.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
