/*
 * Maps TflLine entities onto the TFL_LINE SQLite table for greenDAO. createTable and dropTable
 * manage the schema, bindValues writes an entity's id and line id into a prepared statement, and
 * readKey and readEntity rebuild values from a cursor row starting at a given column offset. The
 * line id is stored as TEXT by passing it through a LineIdConverter in both directions, and a null
 * field stays SQL NULL. After an insert, updateKeyAfterInsert copies the new row id back into the
 * entity so later updates and deletes can find it by key.
 */
package com.evritra.londonguide.core.models.app;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.evritra.londonguide.core.models.network.tfl.Line;

import app.converters.LineIdConverter;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "TFL_LINE".
*/
public class TflLineDao extends AbstractDao<TflLine, Long> {

    public static final String TABLENAME = "TFL_LINE";

    /**
     * Properties of entity TflLine.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key column "_id", so it is the first cursor column read at the
         * given offset.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property LineId = new Property(1, String.class, "lineId", false, "LINE_ID");
    }

    /**
     * One converter instance per DAO, shared by every bind and read so the text form written and
     * the text form parsed stay consistent.
     */
    private final LineIdConverter lineIdConverter = new LineIdConverter();

    public TflLineDao(DaoConfig config) {
        super(config);
    }
    
    public TflLineDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // With plain INTEGER PRIMARY KEY and no AUTOINCREMENT, SQLite assigns the row id when id
        // is unbound and may reuse ids of deleted rows.
        db.execSQL("CREATE TABLE " + constraint + "\"TFL_LINE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"LINE_ID\" TEXT);"); // 1: lineId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TFL_LINE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TflLine entity) {
        // The statement is reused across entities, so clearing first stops a previous entity's
        // value from surviving in a slot this entity leaves null; unbound slots then insert NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Line.LineId lineId = entity.getLineId();
        if (lineId != null) {
            stmt.bindString(2, lineIdConverter.lineIdToString(lineId));
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TflLine entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Line.LineId lineId = entity.getLineId();
        if (lineId != null) {
            stmt.bindString(2, lineIdConverter.lineIdToString(lineId));
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the column at offset + 0, so a query that puts TFL_LINE columns after others
        // passes a larger offset.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TflLine readEntity(Cursor cursor, int offset) {
        TflLine entity = new TflLine( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : lineIdConverter.stringToLineId(cursor.getString(offset + 1)) // lineId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TflLine entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLineId(cursor.isNull(offset + 1) ? null : lineIdConverter.stringToLineId(cursor.getString(offset + 1)));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(TflLine entity, long rowId) {
        // Called after insert so the entity carries its new row id; for example a row inserted as
        // 42 makes getId return 42.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(TflLine entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(TflLine entity) {
        // No null check here, unlike getKey, so the entity passed in must be non-null.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
