/*
 * Maps FollowedList objects to rows of the FOLLOWED_LIST table for greenDAO's AbstractDao. The two
 * bindValues overloads write the seven persisted fields to statement parameters 1 to 7, and the
 * readEntity methods read them back from a cursor at a given offset. poiIds is the one field
 * converted on the way: StringListConverter joins it into one string on write and splits it on
 * read. Every column is nullable, so each field is bound only when it is non-null.
 */
package com.evritra.londonguide.core.models.app;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.converters.StringListConverter;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "FOLLOWED_LIST".
 */
public class FollowedListDao extends AbstractDao<FollowedList, Long> {

    /**
     * Must equal the quoted table name that createTable and dropTable write out literally.
     */
    public static final String TABLENAME = "FOLLOWED_LIST";

    /**
     * Properties of entity FollowedList.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * PoiIds holds the POI ids joined by StringListConverter; CollectionValue and PoisValue hold the collection and its POIs as JSON.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property TagCode = new Property(1, String.class, "tagCode", false, "TAG_CODE");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        /**
         * Typed as String because the column holds the converter's joined text, so query
         * conditions on this property compare against that whole string rather than single ids.
         */
        public final static Property PoiIds = new Property(3, String.class, "poiIds", false, "POI_IDS");
        public final static Property CollectionValue = new Property(4, String.class, "collectionValue", false, "COLLECTION_VALUE");
        public final static Property PoisValue = new Property(5, String.class, "poisValue", false, "POIS_VALUE");
        public final static Property LastUpdated = new Property(6, Long.class, "lastUpdated", false, "LAST_UPDATED");
    }

    /**
     * One converter serves both bindValues overloads and both readEntity methods, so writing and
     * reading use the same format.
     */
    private final StringListConverter stringListConverter = new StringListConverter();

    public FollowedListDao(DaoConfig config) {
        super(config);
    }
    
    public FollowedListDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, the CREATE fails if FOLLOWED_LIST already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here fixes the positions used by the Properties ordinals, the bind indices
        // and the read offsets. AUTOINCREMENT makes SQLite never reuse the id of a deleted row.
        db.execSQL("CREATE TABLE " + constraint + "\"FOLLOWED_LIST\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TAG_CODE\" TEXT," + // 1: tagCode
                "\"NAME\" TEXT," + // 2: name
                "\"POI_IDS\" TEXT," + // 3: poiIds
                "\"COLLECTION_VALUE\" TEXT," + // 4: collectionValue
                "\"POIS_VALUE\" TEXT," + // 5: poisValue
                "\"LAST_UPDATED\" INTEGER);"); // 6: lastUpdated
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping a table that is not there raises an SQLite error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FOLLOWED_LIST\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FollowedList entity) {
        // Needed because the statement is reused: any parameter not bound below must read as NULL
        // rather than as the last entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, which lets SQLite choose the key on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String tagCode = entity.getTagCode();
        if (tagCode != null) {
            stmt.bindString(2, tagCode);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        List<String> poiIds = entity.getPoiIds();
        // A null list leaves the column NULL, which readEntity maps back to null without calling
        // the converter. A non-null list, even an empty one, is written as the converter's string.
        if (poiIds != null) {
            stmt.bindString(4, stringListConverter.listToString(poiIds));
        }
 
        String collectionValue = entity.getCollectionValue();
        if (collectionValue != null) {
            stmt.bindString(5, collectionValue);
        }
 
        String poisValue = entity.getPoisValue();
        if (poisValue != null) {
            stmt.bindString(6, poisValue);
        }
 
        Long lastUpdated = entity.getLastUpdated();
        if (lastUpdated != null) {
            stmt.bindLong(7, lastUpdated);
        }
    }

    /**
     * Must bind exactly what the DatabaseStatement overload binds, at the same parameter
     * positions. Which overload runs depends on the statement type in use.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, FollowedList entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String tagCode = entity.getTagCode();
        if (tagCode != null) {
            stmt.bindString(2, tagCode);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        List<String> poiIds = entity.getPoiIds();
        if (poiIds != null) {
            stmt.bindString(4, stringListConverter.listToString(poiIds));
        }
 
        String collectionValue = entity.getCollectionValue();
        if (collectionValue != null) {
            stmt.bindString(5, collectionValue);
        }
 
        String poisValue = entity.getPoisValue();
        if (poisValue != null) {
            stmt.bindString(6, poisValue);
        }
 
        Long lastUpdated = entity.getLastUpdated();
        if (lastUpdated != null) {
            stmt.bindLong(7, lastUpdated);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this table's columns, so it sits at offset itself.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public FollowedList readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor's parameter order. Example: with offset 2, tagCode
        // comes from column 3 and lastUpdated from column 8. collection and pois are left null.
        FollowedList entity = new FollowedList( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // tagCode
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : stringListConverter.stringToList(cursor.getString(offset + 3)), // poiIds
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // collectionValue
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // poisValue
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6) // lastUpdated
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, FollowedList entity, int offset) {
        // Refills an existing object in place. collection and pois are not touched, so they keep
        // whatever values the object had before.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTagCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // stringToList is called only for a non-null column, mirroring the null check in
        // bindValues.
        entity.setPoiIds(cursor.isNull(offset + 3) ? null : stringListConverter.stringToList(cursor.getString(offset + 3)));
        entity.setCollectionValue(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPoisValue(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLastUpdated(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(FollowedList entity, long rowId) {
        // Writes the newly assigned row id back so the caller's object carries its database key.
        // The same value is returned as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(FollowedList entity) {
        // Returns null for a null entity rather than throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(FollowedList entity) {
        // Dereferences entity, so a null argument throws NullPointerException.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
