/*
 * Maps Dates objects to rows of the DATES SQLite table through greenDAO. createTable and dropTable
 * manage the schema and its POI_ID index. The bindValues pair writes an entity into statement
 * slots 1 to 4, and the readEntity pair rebuilds it from cursor columns starting at a given
 * offset. All of them share one column order, so a new field must be added at the same index in
 * the schema, both binders and both readers.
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
 * DAO for table "DATES".
 */
public class DatesDao extends AbstractDao<Dates, Long> {

    /**
     * Matches the quoted table name in createTable and dropTable, so renaming one without the
     * others sends queries to a table that does not exist.
     */
    public static final String TABLENAME = "DATES";

    /**
     * Properties of entity Dates.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The true flag marks ordinal 0 as the primary key. Ordinal n is bound at statement
         * position n + 1 and read at cursor column offset + n; for example, End is ordinal 3,
         * bound at 4 and read at offset + 3.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property PoiId = new Property(1, Long.class, "poiId", false, "POI_ID");
        public final static Property Start = new Property(2, String.class, "start", false, "START");
        public final static Property End = new Property(3, String.class, "end", false, "END");
    }


    public DatesDao(DaoConfig config) {
        super(config);
    }
    
    public DatesDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // One flag guards both the table and the index below. With true, a repeated call leaves an
        // existing schema alone; with false, SQLite fails if either one already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"DATES\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"POI_ID\" INTEGER," + // 1: poiId
                "\"START\" TEXT," + // 2: start
                "\"END\" TEXT);"); // 3: end
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_DATES_POI_ID ON \"DATES\"" +
                " (\"POI_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DATES\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Dates entity) {
        // greenDAO reuses this statement, so clearing it first makes every field skipped below
        // bind as NULL rather than keep the previous row's value. A null id therefore lets
        // AUTOINCREMENT pick the _id.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long poiId = entity.getPoiId();
        if (poiId != null) {
            stmt.bindLong(2, poiId);
        }
 
        String start = entity.getStart();
        if (start != null) {
            stmt.bindString(3, start);
        }
 
        String end = entity.getEnd();
        if (end != null) {
            stmt.bindString(4, end);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Dates entity) {
        // Binds the same positions as the DatabaseStatement overload, so the two must change
        // together.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long poiId = entity.getPoiId();
        if (poiId != null) {
            stmt.bindLong(2, poiId);
        }
 
        String start = entity.getStart();
        if (start != null) {
            stmt.bindString(3, start);
        }
 
        String end = entity.getEnd();
        if (end != null) {
            stmt.bindString(4, end);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the row: 0 for a plain load, and further
        // along when the cursor holds other columns first.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Dates readEntity(Cursor cursor, int offset) {
        Dates entity = new Dates( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // poiId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // start
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // end
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Dates entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPoiId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setStart(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setEnd(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(Dates entity, long rowId) {
        // Copies the row id that SQLite assigned on insert into the entity, so a later update or
        // delete of the same object finds its row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Dates entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(Dates entity) {
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
