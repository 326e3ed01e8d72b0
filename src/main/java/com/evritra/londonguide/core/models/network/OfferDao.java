/*
 * Maps Offer entities to and from rows of the OFFER table using greenDAO's AbstractDao.
 * createTable and dropTable manage the schema. bindValues writes an entity into a statement,
 * readEntity and readKey read one back from a cursor, and updateKeyAfterInsert stores the
 * generated row id on the entity. The column order in Properties, the CREATE TABLE text, the bind
 * indexes 1 to 4 and the cursor offsets 0 to 3 must all agree, so a change to one needs the same
 * change to the others.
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
 * DAO for table "OFFER".
 */
public class OfferDao extends AbstractDao<Offer, Long> {

    public static final String TABLENAME = "OFFER";

    /**
     * Properties of entity Offer.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal 0 here matches cursor offset 0 and bind index 1, and "_id" is the primary
         * key column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property PoiId = new Property(1, Long.class, "poiId", false, "POI_ID");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property Description = new Property(3, String.class, "description", false, "DESCRIPTION");
    }


    public OfferDao(DaoConfig config) {
        super(config);
    }
    
    public OfferDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix goes into both statements below, so with ifNotExists true neither the
        // table nor the POI_ID index fails when it already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"OFFER\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"POI_ID\" INTEGER," + // 1: poiId
                "\"TITLE\" TEXT," + // 2: title
                "\"DESCRIPTION\" TEXT);"); // 3: description
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_OFFER_POI_ID ON \"OFFER\"" +
                " (\"POI_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"OFFER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Offer entity) {
        // Statements are reused and null fields are skipped rather than bound. Clearing first
        // makes each skipped parameter SQL NULL instead of a value left over from the previous
        // entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Bind indexes start at 1 while cursor offsets start at 0, so id goes to 1 and is read
            // back at offset + 0.
            stmt.bindLong(1, id);
        }
 
        Long poiId = entity.getPoiId();
        if (poiId != null) {
            stmt.bindLong(2, poiId);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(4, description);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Offer entity) {
        // Mirrors the DatabaseStatement overload for the platform SQLiteStatement, so the index
        // order must change in both together.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long poiId = entity.getPoiId();
        if (poiId != null) {
            stmt.bindLong(2, poiId);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(4, description);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset lets the row start mid-cursor. For example, with offset 4 the key is read
        // from column 4.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Offer readEntity(Cursor cursor, int offset) {
        // Arguments are passed in the constructor's order: id, poiId, title, description.
        Offer entity = new Offer( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // poiId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // description
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Offer entity, int offset) {
        // Overwrites every field of an existing entity, writing null wherever the column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPoiId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDescription(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(Offer entity, long rowId) {
        // The row id returned by the insert becomes the entity's id. For example, an insert that
        // returns 42 leaves getId() equal to 42.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Offer entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(Offer entity) {
        // Unlike getKey, this reads entity directly, so callers must pass a non-null entity.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO update existing OFFER rows for this entity.
        return true;
    }
    
}
