/*
 * Maps SitecoreBeaconTracking entities to the SITECORE_BEACON_TRACKING table through greenDAO:
 * createTable and dropTable manage the schema, bindValues writes an entity's fields as statement
 * parameters, and readEntity rebuilds an entity from a cursor row. Property ordinals and cursor
 * offsets run from 0 to 4, while bind indices run from 1 to 5. The table has no foreign key, index
 * or cached query. Rows are addressed only by their generated _id, which updateKeyAfterInsert
 * copies into the entity.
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
 * DAO for table "SITECORE_BEACON_TRACKING".
 */
public class SitecoreBeaconTrackingDao extends AbstractDao<SitecoreBeaconTracking, Long> {

    public static final String TABLENAME = "SITECORE_BEACON_TRACKING";

    /**
     * Properties of entity SitecoreBeaconTracking.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Type, GoalId, Data and DataKey are the columns that SitecoreBeaconColumnsMigration adds to older tables.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Ordinals follow the column order of CREATE TABLE; readEntity depends on this when it
         * reads offset plus ordinal.
         */
        public final static Property Type = new Property(1, String.class, "type", false, "TYPE");
        public final static Property GoalId = new Property(2, String.class, "goalId", false, "GOAL_ID");
        public final static Property Data = new Property(3, String.class, "data", false, "DATA");
        public final static Property DataKey = new Property(4, String.class, "dataKey", false, "DATA_KEY");
    }


    public SitecoreBeaconTrackingDao(DaoConfig config) {
        super(config);
    }
    
    public SitecoreBeaconTrackingDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS lets the call run without error on a database that already has the table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT keeps the ids of deleted rows from being reused; all non-key columns are
        // nullable TEXT.
        db.execSQL("CREATE TABLE " + constraint + "\"SITECORE_BEACON_TRACKING\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TYPE\" TEXT," + // 1: type
                "\"GOAL_ID\" TEXT," + // 2: goalId
                "\"DATA\" TEXT," + // 3: data
                "\"DATA_KEY\" TEXT);"); // 4: dataKey
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS the drop fails when the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SITECORE_BEACON_TRACKING\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SitecoreBeaconTracking entity) {
        // Clearing first matters because the statement is reused: a null field is skipped and must
        // bind as SQL NULL, not as the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // When id is null, parameter 1 stays NULL, so SQLite generates the key during insert.
            stmt.bindLong(1, id);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(2, type);
        }
 
        String goalId = entity.getGoalId();
        if (goalId != null) {
            stmt.bindString(3, goalId);
        }
 
        String data = entity.getData();
        if (data != null) {
            stmt.bindString(4, data);
        }
 
        String dataKey = entity.getDataKey();
        if (dataKey != null) {
            stmt.bindString(5, dataKey);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SitecoreBeaconTracking entity) {
        // Mirrors the DatabaseStatement overload field for field; a new column must be added to
        // both.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(2, type);
        }
 
        String goalId = entity.getGoalId();
        if (goalId != null) {
            stmt.bindString(3, goalId);
        }
 
        String data = entity.getData();
        if (data != null) {
            stmt.bindString(4, data);
        }
 
        String dataKey = entity.getDataKey();
        if (dataKey != null) {
            stmt.bindString(5, dataKey);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Column offset + 0 is _id; offset is nonzero when this entity's columns follow another
        // entity's columns in a joined row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SitecoreBeaconTracking readEntity(Cursor cursor, int offset) {
        // The null checks store a NULL column as null in the entity rather than relying on what
        // the cursor getters return for it.
        SitecoreBeaconTracking entity = new SitecoreBeaconTracking( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // type
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // goalId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // data
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // dataKey
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SitecoreBeaconTracking entity, int offset) {
        // Overwrites every field of the given instance, nulls included, so it fully reflects the
        // current row.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setType(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setGoalId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setData(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDataKey(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(SitecoreBeaconTracking entity, long rowId) {
        // Storing rowId in the entity lets a later update or delete find the row it was inserted
        // as.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(SitecoreBeaconTracking entity) {
        // Null-safe, unlike hasKey, which dereferences its argument.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(SitecoreBeaconTracking entity) {
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows update() calls for this entity type.
        return true;
    }
    
}
