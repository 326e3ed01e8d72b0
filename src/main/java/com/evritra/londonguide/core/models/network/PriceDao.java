/*
 * Maps Price entities to the PRICE table through greenDAO: createTable and dropTable manage the
 * schema, bindValues turns an entity into statement parameters, and readEntity turns a cursor row
 * back into one. All of these share column positions. Properties ordinals and cursor offsets count
 * from 0, while statement bind indices count from 1, so column n binds at n+1. After an insert,
 * updateKeyAfterInsert stores the generated row id in the entity, which hasKey and getKey then
 * report. _queryPoi_Prices loads every price of one POI through a query that is built once and
 * cached.
 */
package com.evritra.londonguide.core.models.network;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.evritra.londonguide.core.models.app.DaoSession;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/** 
 * DAO for table "PRICE".
 */
public class PriceDao extends AbstractDao<Price, Long> {

    public static final String TABLENAME = "PRICE";

    /**
     * Properties of entity Price.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id maps to "_id", the primary key; the ordinals must match the CREATE TABLE order
         * because readEntity reads by offset plus ordinal.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property PoiId = new Property(1, Long.class, "poiId", false, "POI_ID");
        public final static Property Type = new Property(2, String.class, "type", false, "TYPE");
        public final static Property Label = new Property(3, String.class, "label", false, "LABEL");
        public final static Property From = new Property(4, String.class, "from", false, "FROM");
        public final static Property To = new Property(5, String.class, "to", false, "TO");
        public final static Property CurrencyCode = new Property(6, String.class, "currencyCode", false, "CURRENCY_CODE");
    }

    /**
     * Cached per-POI query, built lazily inside a lock on this DAO and reused afterwards.
     */
    private Query<Price> poi_PricesQuery;


    public PriceDao(DaoConfig config) {
        super(config);
    }
    
    public PriceDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, both the table and the index statements get IF NOT EXISTS, so
        // repeated calls on an existing schema do not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // FROM and TO are SQL keywords, so every column name is double-quoted; AUTOINCREMENT keeps
        // SQLite from reusing the ids of deleted rows.
        db.execSQL("CREATE TABLE " + constraint + "\"PRICE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"POI_ID\" INTEGER," + // 1: poiId
                "\"TYPE\" TEXT," + // 2: type
                "\"LABEL\" TEXT," + // 3: label
                "\"FROM\" TEXT," + // 4: from
                "\"TO\" TEXT," + // 5: to
                "\"CURRENCY_CODE\" TEXT);"); // 6: currencyCode
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_PRICE_POI_ID ON \"PRICE\"" +
                " (\"POI_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PRICE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Price entity) {
        // The statement is reused across entities, so bindings are cleared first; a null field is
        // then skipped and stays SQL NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves parameter 1 unbound, letting SQLite assign the key on insert.
            stmt.bindLong(1, id);
        }
 
        Long poiId = entity.getPoiId();
        if (poiId != null) {
            stmt.bindLong(2, poiId);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(3, type);
        }
 
        String label = entity.getLabel();
        if (label != null) {
            stmt.bindString(4, label);
        }
 
        String from = entity.getFrom();
        if (from != null) {
            stmt.bindString(5, from);
        }
 
        String to = entity.getTo();
        if (to != null) {
            stmt.bindString(6, to);
        }
 
        String currencyCode = entity.getCurrencyCode();
        if (currencyCode != null) {
            stmt.bindString(7, currencyCode);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Price entity) {
        // Binds the same way as the DatabaseStatement overload, but for the raw SQLiteStatement
        // API; both must change together.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long poiId = entity.getPoiId();
        if (poiId != null) {
            stmt.bindLong(2, poiId);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(3, type);
        }
 
        String label = entity.getLabel();
        if (label != null) {
            stmt.bindString(4, label);
        }
 
        String from = entity.getFrom();
        if (from != null) {
            stmt.bindString(5, from);
        }
 
        String to = entity.getTo();
        if (to != null) {
            stmt.bindString(6, to);
        }
 
        String currencyCode = entity.getCurrencyCode();
        if (currencyCode != null) {
            stmt.bindString(7, currencyCode);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is column 0 of this entity's columns; offset shifts when the row is part of a
        // join.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Price readEntity(Cursor cursor, int offset) {
        // Each column is checked for NULL first because getLong on a NULL column does not give
        // null, so a missing id or poiId would otherwise come back as a number.
        Price entity = new Price( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // poiId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // type
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // label
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // from
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // to
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // currencyCode
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Price entity, int offset) {
        // Refills an existing instance and overwrites every field, nulls included, so nothing from
        // its earlier state survives.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPoiId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLabel(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setFrom(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTo(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCurrencyCode(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(Price entity, long rowId) {
        // Writing the row id back means a later update or delete of the same object targets the
        // row just inserted.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Price entity) {
        // Returns null for a null entity, whereas hasKey would throw NullPointerException on one.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(Price entity) {
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO run update() on these entities.
        return true;
    }
    
    /** Internal query to resolve the "prices" to-many relationship of Poi. */
    public List<Price> _queryPoi_Prices(Long poiId) {
        // The lock only guards building the cached query; the placeholder null passed to eq is
        // parameter 0 and is replaced on each call.
        synchronized (this) {
            if (poi_PricesQuery == null) {
                QueryBuilder<Price> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.PoiId.eq(null));
                poi_PricesQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a query instance for the calling thread, so setParameter here
        // does not change the value another thread is using.
        Query<Price> query = poi_PricesQuery.forCurrentThread();
        query.setParameter(0, poiId);
        return query.list();
    }

}
