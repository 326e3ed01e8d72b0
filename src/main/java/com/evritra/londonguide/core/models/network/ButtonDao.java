/*
 * Maps Button entities onto the BUTTON SQLite table for greenDAO, with an index on POI_ID.
 * bindValues writes the six fields into statement slots 1 to 6 in column order, storing the
 * booking type as text through a BookingTypeConverter, while readKey and readEntity read the same
 * columns back from a cursor offset. updateKeyAfterInsert puts the generated row id into the
 * entity. _queryPoi_Buttons loads every Button for one parent POI id through a query built once,
 * then reused per thread with a new parameter.
 */
package com.evritra.londonguide.core.models.network;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.evritra.londonguide.core.models.app.DaoSession;

import app.converters.BookingTypeConverter;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/** 
 * DAO for table "BUTTON".
*/
public class ButtonDao extends AbstractDao<Button, Long> {

    public static final String TABLENAME = "BUTTON";

    /**
     * Properties of entity Button.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key "_id"; the other ordinals 1 to 5 give each column's
         * position after the cursor offset.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property PoiId = new Property(1, Long.class, "poiId", false, "POI_ID");
        /**
         * Declared as String because the enum is stored as its converted text, not as a number.
         */
        public final static Property BookingType = new Property(2, String.class, "bookingType", false, "BOOKING_TYPE");
        public final static Property BookingText = new Property(3, String.class, "bookingText", false, "BOOKING_TEXT");
        public final static Property BookingUrl = new Property(4, String.class, "bookingUrl", false, "BOOKING_URL");
        public final static Property Usp = new Property(5, String.class, "usp", false, "USP");
    }

    /**
     * One converter per DAO, used both when binding and when reading so written and parsed text
     * match.
     */
    private final BookingTypeConverter bookingTypeConverter = new BookingTypeConverter();

    /**
     * Lazily built template for the POI relationship query, guarded by synchronizing on the DAO
     * and shared by all threads.
     */
    private Query<Button> poi_ButtonsQuery;

    public ButtonDao(DaoConfig config) {
        super(config);
    }
    
    public ButtonDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT makes SQLite assign a new, never reused id whenever the id slot is left
        // unbound on insert.
        db.execSQL("CREATE TABLE " + constraint + "\"BUTTON\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"POI_ID\" INTEGER," + // 1: poiId
                "\"BOOKING_TYPE\" TEXT," + // 2: bookingType
                "\"BOOKING_TEXT\" TEXT," + // 3: bookingText
                "\"BOOKING_URL\" TEXT," + // 4: bookingUrl
                "\"USP\" TEXT);"); // 5: usp
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_BUTTON_POI_ID ON \"BUTTON\"" +
                " (\"POI_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BUTTON\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Button entity) {
        // The statement is reused, so clearing first keeps one button's value from leaking into
        // the next button's null slot; unbound slots insert NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long poiId = entity.getPoiId();
        if (poiId != null) {
            stmt.bindLong(2, poiId);
        }
 
        BookingType bookingType = entity.getBookingType();
        if (bookingType != null) {
            // The NULL check comes before conversion, so the converter only receives a non-null
            // BookingType.
            stmt.bindString(3, bookingTypeConverter.bookingTypeToString(bookingType));
        }
 
        String bookingText = entity.getBookingText();
        if (bookingText != null) {
            stmt.bindString(4, bookingText);
        }
 
        String bookingUrl = entity.getBookingUrl();
        if (bookingUrl != null) {
            stmt.bindString(5, bookingUrl);
        }
 
        String usp = entity.getUsp();
        if (usp != null) {
            stmt.bindString(6, usp);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Button entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long poiId = entity.getPoiId();
        if (poiId != null) {
            stmt.bindLong(2, poiId);
        }
 
        BookingType bookingType = entity.getBookingType();
        if (bookingType != null) {
            stmt.bindString(3, bookingTypeConverter.bookingTypeToString(bookingType));
        }
 
        String bookingText = entity.getBookingText();
        if (bookingText != null) {
            stmt.bindString(4, bookingText);
        }
 
        String bookingUrl = entity.getBookingUrl();
        if (bookingUrl != null) {
            stmt.bindString(5, bookingUrl);
        }
 
        String usp = entity.getUsp();
        if (usp != null) {
            stmt.bindString(6, usp);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the column at offset + 0; joined queries pass the offset at which BUTTON's
        // columns begin.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Button readEntity(Cursor cursor, int offset) {
        // Argument order must match the Button constructor's parameters: id, poiId, booking type,
        // text, URL, usp, that is columns offset + 0 to offset + 5.
        Button entity = new Button( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // poiId
            cursor.isNull(offset + 2) ? null : bookingTypeConverter.stringToBookingType(cursor.getString(offset + 2)), // bookingType
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // bookingText
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // bookingUrl
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // usp
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Button entity, int offset) {
        // Refreshes an existing instance in place, with any NULL column setting that field to null
        // rather than keeping the old value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPoiId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setBookingType(cursor.isNull(offset + 2) ? null : bookingTypeConverter.stringToBookingType(cursor.getString(offset + 2)));
        entity.setBookingText(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setBookingUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUsp(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(Button entity, long rowId) {
        // For example, an insert that returns row 7 sets the entity's id to 7, so later updates
        // and deletes find it.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Button entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(Button entity) {
        // No null check here, unlike getKey, so the entity must be non-null.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "buttons" to-many relationship of Poi. */
    public List<Button> _queryPoi_Buttons(Long poiId) {
        // Synchronizing ensures only one thread builds the shared template, and building happens
        // on the first call only.
        synchronized (this) {
            if (poi_ButtonsQuery == null) {
                QueryBuilder<Button> queryBuilder = queryBuilder();
                // The eq(null) value is a placeholder that the setParameter call below replaces on
                // each call.
                queryBuilder.where(Properties.PoiId.eq(null));
                poi_ButtonsQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own query instance, so setting the parameter
        // cannot interfere with another thread using the same template.
        Query<Button> query = poi_ButtonsQuery.forCurrentThread();
        query.setParameter(0, poiId);
        return query.list();
    }

}
