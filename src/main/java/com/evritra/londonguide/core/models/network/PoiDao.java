/*
 * Maps Poi objects to the 21-column POI SQLite table through greenDAO. createTable defines the
 * columns, the bindValues pair writes an entity into statement slots 1 to 21, and the readEntity
 * pair rebuilds it from cursor columns. All of them share the Properties ordinals, so a new field
 * must be added at the same index everywhere. Two values are converted on the way: the categories
 * list is packed into one TEXT column by a StringListConverter, and latitude and longitude are
 * plain doubles that cannot be NULL. Each attached Poi also receives this DAO's session.
 */
package com.evritra.londonguide.core.models.network;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.evritra.londonguide.core.models.app.DaoSession;
import app.converters.StringListConverter;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "POI".
 */
public class PoiDao extends AbstractDao<Poi, Long> {

    public static final String TABLENAME = "POI";

    /**
     * Properties of entity Poi.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The order follows Poi's database constructor. Theme, ImportantInformation, DatesId, Caption, AccessibilityUrl and LastUpdated are added to older tables by migrations.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Ordinal n is bound at statement position n + 1 and read at cursor column offset + n; for
         * example, PoiId is ordinal 1, binds at 2 and reads at offset + 1.
         */
        public final static Property PoiId = new Property(1, Long.class, "poiId", false, "POI_ID");
        public final static Property Address = new Property(2, String.class, "address", false, "ADDRESS");
        public final static Property AppCategory = new Property(3, String.class, "appCategory", false, "APP_CATEGORY");
        public final static Property Description = new Property(4, String.class, "description", false, "DESCRIPTION");
        public final static Property ImageUrl = new Property(5, String.class, "imageUrl", false, "IMAGE_URL");
        public final static Property GifUrl = new Property(6, String.class, "gifUrl", false, "GIF_URL");
        public final static Property EmbeddedVideoUrl = new Property(7, String.class, "embeddedVideoUrl", false, "EMBEDDED_VIDEO_URL");
        public final static Property ExternalVideoUrl = new Property(8, String.class, "externalVideoUrl", false, "EXTERNAL_VIDEO_URL");
        /**
         * Declared as a primitive double to match the REAL NOT NULL columns; Latitude and
         * Longitude are the only properties with no null case.
         */
        public final static Property Latitude = new Property(9, double.class, "latitude", false, "LATITUDE");
        public final static Property Longitude = new Property(10, double.class, "longitude", false, "LONGITUDE");
        public final static Property Name = new Property(11, String.class, "name", false, "NAME");
        public final static Property WebsiteUrl = new Property(12, String.class, "websiteUrl", false, "WEBSITE_URL");
        public final static Property Caption = new Property(13, String.class, "caption", false, "CAPTION");
        /**
         * Typed as String because the column holds the converted text, while the entity holds a
         * List<String>.
         */
        public final static Property Categories = new Property(14, String.class, "categories", false, "CATEGORIES");
        /**
         * OfferId and DatesId are plain INTEGER columns; createTable declares no foreign key or
         * index for them.
         */
        public final static Property OfferId = new Property(15, Long.class, "offerId", false, "OFFER_ID");
        public final static Property DatesId = new Property(16, Long.class, "datesId", false, "DATES_ID");
        public final static Property Theme = new Property(17, String.class, "theme", false, "THEME");
        public final static Property ImportantInformation = new Property(18, String.class, "importantInformation", false, "IMPORTANT_INFORMATION");
        public final static Property AccessibilityUrl = new Property(19, String.class, "accessibilityUrl", false, "ACCESSIBILITY_URL");
        /**
         * This is the last ordinal, 20, so the binders fill positions 1 to 21 and the readers stop
         * at offset + 20.
         */
        public final static Property LastUpdated = new Property(20, Long.class, "lastUpdated", false, "LAST_UPDATED");
    }

    /**
     * One converter instance per DAO, used to write categories in both binders and to read them in
     * both readers.
     */
    private final StringListConverter stringListConverter = new StringListConverter();
    /**
     * Set only by the two-argument constructor; attachEntity hands this value to every Poi it
     * attaches.
     */
    private DaoSession daoSession;


    /**
     * Leaves daoSession null, so every Poi attached by a DAO built this way receives a null
     * session.
     */
    public PoiDao(DaoConfig config) {
        super(config);
    }
    
    public PoiDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With true, a repeated call leaves an existing POI table untouched; with false, execSQL
        // fails on it. No index is created for this table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // LATITUDE and LONGITUDE are the only columns declared NOT NULL; any other field that is
        // null is simply stored as NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"POI\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"POI_ID\" INTEGER," + // 1: poiId
                "\"ADDRESS\" TEXT," + // 2: address
                "\"APP_CATEGORY\" TEXT," + // 3: appCategory
                "\"DESCRIPTION\" TEXT," + // 4: description
                "\"IMAGE_URL\" TEXT," + // 5: imageUrl
                "\"GIF_URL\" TEXT," + // 6: gifUrl
                "\"EMBEDDED_VIDEO_URL\" TEXT," + // 7: embeddedVideoUrl
                "\"EXTERNAL_VIDEO_URL\" TEXT," + // 8: externalVideoUrl
                "\"LATITUDE\" REAL NOT NULL," + // 9: latitude
                "\"LONGITUDE\" REAL NOT NULL," + // 10: longitude
                "\"NAME\" TEXT," + // 11: name
                "\"WEBSITE_URL\" TEXT," + // 12: websiteUrl
                "\"CAPTION\" TEXT," + // 13: caption
                "\"CATEGORIES\" TEXT," + // 14: categories
                "\"OFFER_ID\" INTEGER," + // 15: offerId
                "\"DATES_ID\" INTEGER," + // 16: datesId
                "\"THEME\" TEXT," + // 17: theme
                "\"IMPORTANT_INFORMATION\" TEXT," + // 18: importantInformation
                "\"ACCESSIBILITY_URL\" TEXT," + // 19: accessibilityUrl
                "\"LAST_UPDATED\" INTEGER);"); // 20: lastUpdated
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Removes every stored POI row; without IF EXISTS, a missing table makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"POI\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Poi entity) {
        // greenDAO reuses this statement, so clearing it first makes each field skipped below bind
        // as NULL instead of the previous Poi's value. A null id lets AUTOINCREMENT choose the
        // _id.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long poiId = entity.getPoiId();
        if (poiId != null) {
            stmt.bindLong(2, poiId);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(3, address);
        }
 
        String appCategory = entity.getAppCategory();
        if (appCategory != null) {
            stmt.bindString(4, appCategory);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(5, description);
        }
 
        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(6, imageUrl);
        }
 
        String gifUrl = entity.getGifUrl();
        if (gifUrl != null) {
            stmt.bindString(7, gifUrl);
        }
 
        String embeddedVideoUrl = entity.getEmbeddedVideoUrl();
        if (embeddedVideoUrl != null) {
            stmt.bindString(8, embeddedVideoUrl);
        }
 
        String externalVideoUrl = entity.getExternalVideoUrl();
        if (externalVideoUrl != null) {
            stmt.bindString(9, externalVideoUrl);
        }
        // Bound with no null check, matching the REAL NOT NULL columns, so these two slots are
        // always filled.
        stmt.bindDouble(10, entity.getLatitude());
        stmt.bindDouble(11, entity.getLongitude());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(12, name);
        }
 
        String websiteUrl = entity.getWebsiteUrl();
        if (websiteUrl != null) {
            stmt.bindString(13, websiteUrl);
        }
 
        String caption = entity.getCaption();
        if (caption != null) {
            stmt.bindString(14, caption);
        }
 
        // The list is converted to one string before binding. A null list leaves position 15 NULL,
        // which readEntity turns back into null rather than an empty list.
        List<String> categories = entity.getCategories();
        if (categories != null) {
            stmt.bindString(15, stringListConverter.listToString(categories));
        }
 
        // offerId and datesId are bound as raw numbers; nothing here checks that an OFFER or DATES
        // row with that value exists.
        Long offerId = entity.getOfferId();
        if (offerId != null) {
            stmt.bindLong(16, offerId);
        }
 
        Long datesId = entity.getDatesId();
        if (datesId != null) {
            stmt.bindLong(17, datesId);
        }
 
        String theme = entity.getTheme();
        if (theme != null) {
            stmt.bindString(18, theme);
        }
 
        String importantInformation = entity.getImportantInformation();
        if (importantInformation != null) {
            stmt.bindString(19, importantInformation);
        }
 
        String accessibilityUrl = entity.getAccessibilityUrl();
        if (accessibilityUrl != null) {
            stmt.bindString(20, accessibilityUrl);
        }
 
        // lastUpdated is a Long, so 0 and null are distinct: 0 is stored as a number, while null
        // leaves the column NULL.
        Long lastUpdated = entity.getLastUpdated();
        if (lastUpdated != null) {
            stmt.bindLong(21, lastUpdated);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Poi entity) {
        // Uses the same 21 positions and the same categories conversion as the DatabaseStatement
        // overload; the two must be edited together.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long poiId = entity.getPoiId();
        if (poiId != null) {
            stmt.bindLong(2, poiId);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(3, address);
        }
 
        String appCategory = entity.getAppCategory();
        if (appCategory != null) {
            stmt.bindString(4, appCategory);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(5, description);
        }
 
        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(6, imageUrl);
        }
 
        String gifUrl = entity.getGifUrl();
        if (gifUrl != null) {
            stmt.bindString(7, gifUrl);
        }
 
        String embeddedVideoUrl = entity.getEmbeddedVideoUrl();
        if (embeddedVideoUrl != null) {
            stmt.bindString(8, embeddedVideoUrl);
        }
 
        String externalVideoUrl = entity.getExternalVideoUrl();
        if (externalVideoUrl != null) {
            stmt.bindString(9, externalVideoUrl);
        }
        stmt.bindDouble(10, entity.getLatitude());
        stmt.bindDouble(11, entity.getLongitude());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(12, name);
        }
 
        String websiteUrl = entity.getWebsiteUrl();
        if (websiteUrl != null) {
            stmt.bindString(13, websiteUrl);
        }
 
        String caption = entity.getCaption();
        if (caption != null) {
            stmt.bindString(14, caption);
        }
 
        List<String> categories = entity.getCategories();
        if (categories != null) {
            stmt.bindString(15, stringListConverter.listToString(categories));
        }
 
        Long offerId = entity.getOfferId();
        if (offerId != null) {
            stmt.bindLong(16, offerId);
        }
 
        Long datesId = entity.getDatesId();
        if (datesId != null) {
            stmt.bindLong(17, datesId);
        }
 
        String theme = entity.getTheme();
        if (theme != null) {
            stmt.bindString(18, theme);
        }
 
        String importantInformation = entity.getImportantInformation();
        if (importantInformation != null) {
            stmt.bindString(19, importantInformation);
        }
 
        String accessibilityUrl = entity.getAccessibilityUrl();
        if (accessibilityUrl != null) {
            stmt.bindString(20, accessibilityUrl);
        }
 
        Long lastUpdated = entity.getLastUpdated();
        if (lastUpdated != null) {
            stmt.bindLong(21, lastUpdated);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at the start of this entity's columns in the row; the rest of
        // the row is left alone.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Poi readEntity(Cursor cursor, int offset) {
        // The arguments follow the Properties ordinals, so cursor column offset + n fills
        // constructor parameter n; for example, with offset 0, column 14 is turned back into the
        // categories list.
        Poi entity = new Poi( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // poiId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // address
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // appCategory
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // description
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // imageUrl
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // gifUrl
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // embeddedVideoUrl
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // externalVideoUrl
            cursor.getDouble(offset + 9), // latitude
            cursor.getDouble(offset + 10), // longitude
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // name
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // websiteUrl
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // caption
            cursor.isNull(offset + 14) ? null : stringListConverter.stringToList(cursor.getString(offset + 14)), // categories
            cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15), // offerId
            cursor.isNull(offset + 16) ? null : cursor.getLong(offset + 16), // datesId
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // theme
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // importantInformation
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // accessibilityUrl
            cursor.isNull(offset + 20) ? null : cursor.getLong(offset + 20) // lastUpdated
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Poi entity, int offset) {
        // Refreshes an existing object in place with the same column mapping as the constructor
        // path. Every field is overwritten, including with null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPoiId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setAddress(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAppCategory(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDescription(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setImageUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setGifUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setEmbeddedVideoUrl(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setExternalVideoUrl(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        // Read with getDouble and no isNull check, which relies on the NOT NULL schema.
        entity.setLatitude(cursor.getDouble(offset + 9));
        entity.setLongitude(cursor.getDouble(offset + 10));
        entity.setName(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setWebsiteUrl(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setCaption(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        // stringToList runs only on a non-NULL column; a NULL categories column sets null.
        entity.setCategories(cursor.isNull(offset + 14) ? null : stringListConverter.stringToList(cursor.getString(offset + 14)));
        entity.setOfferId(cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15));
        entity.setDatesId(cursor.isNull(offset + 16) ? null : cursor.getLong(offset + 16));
        entity.setTheme(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setImportantInformation(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setAccessibilityUrl(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        // Keeps NULL distinct from 0 on the way back, mirroring the binder.
        entity.setLastUpdated(cursor.isNull(offset + 20) ? null : cursor.getLong(offset + 20));
     }
    
    @Override
    protected final void attachEntity(Poi entity) {
        // Runs greenDAO's own attach step first, then hands the Poi this DAO's stored session
        // through __setDaoSession.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(Poi entity, long rowId) {
        // Writes the generated AUTOINCREMENT id back, so the same object can be updated or deleted
        // later.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Poi entity) {
        // A null entity yields a null key here instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(Poi entity) {
        // Unlike getKey, a null entity throws here; a null id means the Poi has not been inserted.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Allows updates of Poi rows. The binder writes all 21 columns each time, so a partly
        // filled Poi overwrites stored values with NULL.
        return true;
    }
    
}
