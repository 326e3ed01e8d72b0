/*
 * Maps Image objects to the IMAGE SQLite table through greenDAO and answers the per-POI image
 * lookup. createTable builds the five columns and a POI_ID index. The bindValues pair writes an
 * entity into statement slots 1 to 5, the readEntity pair rebuilds objects from cursor columns,
 * and _queryPoi_Images lists the rows whose POI_ID matches. Schema, binders and readers share one
 * column order, so a field change touches all of them at the same index.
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
 * DAO for table "IMAGE".
 */
public class ImageDao extends AbstractDao<Image, Long> {

    public static final String TABLENAME = "IMAGE";

    /**
     * Properties of entity Image.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal n binds at position n + 1 and reads at cursor column offset + n; for example,
         * Caption is ordinal 4, binds at 5 and reads at offset + 4. PoiId is the column that
         * _queryPoi_Images filters on.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property PoiId = new Property(1, Long.class, "poiId", false, "POI_ID");
        public final static Property Url = new Property(2, String.class, "url", false, "URL");
        public final static Property GifUrl = new Property(3, String.class, "gifUrl", false, "GIF_URL");
        public final static Property Caption = new Property(4, String.class, "caption", false, "CAPTION");
    }

    /**
     * Built on first use by _queryPoi_Images and shared afterwards; it is checked and assigned
     * only inside synchronized (this).
     */
    private Query<Image> poi_ImagesQuery;


    public ImageDao(DaoConfig config) {
        super(config);
    }
    
    public ImageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The flag covers the table and the index together. Repeated calls with true are harmless,
        // while false fails if either one exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"IMAGE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"POI_ID\" INTEGER," + // 1: poiId
                "\"URL\" TEXT," + // 2: url
                "\"GIF_URL\" TEXT," + // 3: gifUrl
                "\"CAPTION\" TEXT);"); // 4: caption
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_IMAGE_POI_ID ON \"IMAGE\"" +
                " (\"POI_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // SQLite removes IDX_IMAGE_POI_ID along with the table, so no separate DROP INDEX is
        // needed.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"IMAGE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Image entity) {
        // greenDAO reuses the statement, so fields left null below bind as NULL. A null id lets
        // AUTOINCREMENT assign the _id.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long poiId = entity.getPoiId();
        if (poiId != null) {
            stmt.bindLong(2, poiId);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(3, url);
        }
 
        String gifUrl = entity.getGifUrl();
        if (gifUrl != null) {
            stmt.bindString(4, gifUrl);
        }
 
        String caption = entity.getCaption();
        if (caption != null) {
            stmt.bindString(5, caption);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Image entity) {
        // Uses the same positions as the DatabaseStatement overload; keep the two in step.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long poiId = entity.getPoiId();
        if (poiId != null) {
            stmt.bindLong(2, poiId);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(3, url);
        }
 
        String gifUrl = entity.getGifUrl();
        if (gifUrl != null) {
            stmt.bindString(4, gifUrl);
        }
 
        String caption = entity.getCaption();
        if (caption != null) {
            stmt.bindString(5, caption);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Image readEntity(Cursor cursor, int offset) {
        // The arguments follow column order, so each cursor column lands in the matching
        // constructor parameter; NULL columns become null fields.
        Image entity = new Image( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // poiId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // url
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // gifUrl
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // caption
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Image entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPoiId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setGifUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCaption(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(Image entity, long rowId) {
        // Stores the id that SQLite generated for the new row, so later updates reach it.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Image entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(Image entity) {
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "images" to-many relationship of Poi. */
    public List<Image> _queryPoi_Images(Long poiId) {
        synchronized (this) {
            // The template is built once, with a null placeholder that reserves parameter 0. The
            // lock stops two first callers from both building it.
            if (poi_ImagesQuery == null) {
                QueryBuilder<Image> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.PoiId.eq(null));
                poi_ImagesQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives each thread its own copy, so setting the parameter here cannot
        // change another thread's query while it runs.
        Query<Image> query = poi_ImagesQuery.forCurrentThread();
        // Replaces the placeholder; for example, a poiId of 42 lists every IMAGE row whose POI_ID
        // is 42, found through the POI_ID index.
        query.setParameter(0, poiId);
        return query.list();
    }

}
